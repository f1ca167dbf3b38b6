/*
 * Stand-in for processing-android's PApplet (a renderer library no registry serves): a plain
 * stand-in that lets the sketches run without GL. settings() runs when the surface is made,
 * setup() before the first frame and draw() on every frame while resumed; drawing calls change
 * nothing on screen, but what the sketches read back (width, height, frameCount, the sizes of
 * loaded images, shader uniforms) is kept. See the README, "stubs/".
 */
package processing.core;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import processing.android.AppComponent;
import processing.opengl.PGraphicsOpenGL;
import processing.opengl.PShader;

public class PApplet implements PConstants {
    public int width = 100;
    public int height = 100;
    public int frameCount;
    public PGraphics g;
    public boolean useAntiAlias;
    public PSurface surface;

    protected String renderer = P2D;
    private Context context;
    private boolean setupDone;
    private final Random random = new Random();

    public void settings() {
    }

    public void setup() {
    }

    public void draw() {
    }

    public void initSurface(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState,
                            AppComponent component, SurfaceHolder holder) {
        context = component.getContext();
        settings();
        g = renderer.startsWith("processing.opengl") ? new PGraphicsOpenGL() : new PGraphics();
        surface = new PSurface(this, new View(context));
    }

    public PSurface getSurface() {
        return surface;
    }

    /** Runs setup() before the first frame, then draw(). */
    public void handleDraw() {
        if (!setupDone) {
            setupDone = true;
            setup();
        }
        frameCount++;
        draw();
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
        if (surface != null) {
            surface.resumeThread();
        }
    }

    public void onPause() {
        if (surface != null) {
            surface.pauseThread();
        }
    }

    public void onDestroy() {
        if (surface != null) {
            surface.pauseThread();
        }
    }

    public void runOnUiThread(Runnable action) {
        // This stub always posts to the main looper, so the action runs later even when it is
        // called on the main thread. Activity.runOnUiThread, which processing-android hands on to,
        // runs it at once there.
        new Handler(Looper.getMainLooper()).post(action);
    }

    public void fullScreen(String renderer) {
        this.renderer = renderer;
        if (context != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
    }

    public PImage loadImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Only asset paths are read and only the bounds are decoded, so the image has a size but
        // no pixels. Processing also loads from files and URLs and fills in the pixels.
        try (InputStream in = context.getAssets().open(path)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
        return new PImage(options.outWidth, options.outHeight);
    }

    public PShader loadShader(String path) {
        try (InputStream in = context.getAssets().open(path)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new PShader(out.toString("UTF-8"));
        } catch (IOException e) {
            return null;
        }
    }

    // Drawing: nothing is drawn without GL.

    public void background(int gray) {
    }

    public void noStroke() {
    }

    public void smooth() {
    }

    public void fill(float r, float g, float b) {
    }

    public void tint(float gray) {
    }

    public void tint(float gray, float alpha) {
    }

    public void tint(float r, float g, float b, float alpha) {
    }

    public void beginShape(int kind) {
    }

    public void endShape() {
    }

    public void texture(PImage image) {
    }

    public void normal(float x, float y, float z) {
    }

    public void vertex(float x, float y, float u, float v) {
    }

    public void vertex(float x, float y, float z, float u, float v) {
    }

    public void shader(PShader shader) {
    }

    public void resetShader() {
    }

    public void directionalLight(float r, float g, float b, float x, float y, float z) {
    }

    public void pushMatrix() {
    }

    public void popMatrix() {
    }

    public void translate(float x, float y) {
    }

    public void translate(float x, float y, float z) {
    }

    public void rotate(float angle) {
    }

    public void rotateY(float angle) {
    }

    public void rotateZ(float angle) {
    }

    public void scale(float s) {
    }

    public void image(PImage image, float a, float b, float c, float d, int u1, int v1, int u2, int v2) {
    }

    // Math

    public static float radians(float degrees) {
        return degrees * PI / 180f;
    }

    public static float sin(float angle) {
        return (float) Math.sin(angle);
    }

    public static float cos(float angle) {
        return (float) Math.cos(angle);
    }

    public static float sqrt(float n) {
        return (float) Math.sqrt(n);
    }

    public static float abs(float n) {
        return Math.abs(n);
    }

    public static float atan2(float y, float x) {
        return (float) Math.atan2(y, x);
    }

    public static float min(float a, float b) {
        return Math.min(a, b);
    }

    public static float max(float a, float b) {
        return Math.max(a, b);
    }

    public float random(float high) {
        // Processing's random(high) returns 0 for a high of 0 or NaN and retries until the value
        // is below high. This stub does neither, so rounding can return high itself.
        return random.nextFloat() * high;
    }

    public float random(float low, float high) {
        return low + random.nextFloat() * (high - low);
    }
}
