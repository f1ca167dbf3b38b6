/*
 * Stand-in for processing-android's PShader (a renderer library no registry serves): keeps the
 * shader's source and the uniform values set on it; nothing is compiled. See the README, "stubs/".
 */
package processing.opengl;

import java.util.HashMap;
import java.util.Map;

import processing.core.PImage;

public class PShader {
    private final String source;
    private final Map<String, Object> uniforms = new HashMap<>();

    public PShader(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public Object get(String name) {
        return uniforms.get(name);
    }

    public void set(String name, float x) {
        uniforms.put(name, new float[]{x});
    }

    public void set(String name, float x, float y) {
        uniforms.put(name, new float[]{x, y});
    }

    public void set(String name, float x, float y, float z) {
        uniforms.put(name, new float[]{x, y, z});
    }

    public void set(String name, float x, float y, float z, float w) {
        uniforms.put(name, new float[]{x, y, z, w});
    }

    public void set(String name, PImage image) {
        uniforms.put(name, image);
    }
}
