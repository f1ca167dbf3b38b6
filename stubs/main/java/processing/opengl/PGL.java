/*
 * Stand-in for processing-android's PGL (a renderer library no registry serves): the mipmap switch
 * the sketches set, public as in the library build this project was written against.
 * See the README, "stubs/".
 */
package processing.opengl;

public class PGL {
    public static boolean MIPMAPS_ENABLED = true;
}
