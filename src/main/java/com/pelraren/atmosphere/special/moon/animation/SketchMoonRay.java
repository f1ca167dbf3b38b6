/*
 * Draws a full-screen moon as one textured quad through a fragment shader whose uniforms change
 * every frame. Each draw runs onUpdate, which moves translation, luminance, ambient, spin and tint
 * a fraction of the way toward their targets, then light, which turns the phase angle into a light
 * direction, then onDraw, which sends the eased values to the shader and draws. Public add methods
 * only shift targets, so outside input appears gradually, while setMoonPhaseByDate sets the phase
 * angle directly. Every setter writes to rayShader, so setup must have run initShader first.
 */
package com.pelraren.atmosphere.special.moon.animation;

import android.util.Log;

import java.util.Locale;

import processing.core.PImage;
import processing.core.base.BasePApplet;
import processing.opengl.PGL;
import processing.opengl.PShader;

public class SketchMoonRay extends BasePApplet {

    private PShader rayShader;
    private PImage moonImage;

    private float blur = 0;
    private float lightRotateZ = 30;
    private float lightRotateY = 0;
    //粘性
    private float moonRotateY = 0;
    private float targetMoonRotateY = 0;
    private float moonRotateVelocity = 0.02f;
    private float ambientIntensity = 0;
    private float targetAmbientIntensity = 0;
    /**
     * The moon starts far down -z, and onUpdate derives blur from this z, giving a starting blur
     * of 0.125.
     */
    private float[] moonTransVec3 = {0, 0, -36000.00f * 1000000.0f};
    private float[] targetMoonTransVec3 = {0, 0, -36000.00f * 1000000.0f};
    private float[] luminance = {0, 0};
    private float[] targetLuminance = {0, 0};

    private MoonPhaseUtil moonPhaseUtil = new MoonPhaseUtil();

    private ColorManager colorManager = new ColorManager();

    static {
        //开启mipmap
        PGL.MIPMAPS_ENABLED = true;
    }

    public SketchMoonRay() {
        super();
        useAntiAlias = false;
    }

    @Override
    public void settings() {
        super.settings();
        fullScreen("processing.opengl.PGraphics2DX");
    }

    @Override
    public void setup() {
        super.setup();
        //开启mipmap
        PGL.MIPMAPS_ENABLED = true;
        background(0);
        noStroke();

        initShader();
        moonImage = loadImage("moon_texture.png");

        // The rate 1/3 becomes 1/3/3600*360 ≈ 0.0333 degrees, added to the spin target on every
        // frame.
        setMoonRotateVelocity(1.f / 3.f);
    }

    private void initShader() {
        rayShader = loadShader("shader/moonFrag.glsl");
        rayShader.set("u_resolution", (float) width, (float) height);

        float[] trans = moonTransVec3;
        setMoonTranslate(trans[0], trans[1], trans[2]);

        setLuminance(0.0f, 0.0f);
        setAmbientColor(ambientIntensity);
    }

    @Override
    public void draw() {
        super.draw();

        onUpdate();
        light();
        onDraw();

        // Restores the default shader so anything drawn after this frame's quad does not go
        // through the moon shader.
        resetShader();
        fill(255, 0, 0);
    }

    private void onUpdate() {
        float MoonFakeForce = 0.09f;
        //平移弹簧系数
        moonTransVec3[0] += (targetMoonTransVec3[0] - moonTransVec3[0]) * MoonFakeForce;
        moonTransVec3[1] += (targetMoonTransVec3[1] - moonTransVec3[1]) * MoonFakeForce;
        moonTransVec3[2] += (targetMoonTransVec3[2] - moonTransVec3[2]) * MoonFakeForce;
        //亮度弹簧系数
        luminance[0] += (targetLuminance[0] - luminance[0]) * MoonFakeForce;
        luminance[1] += (targetLuminance[1] - luminance[1]) * MoonFakeForce;
        //环境光弹簧系数
        ambientIntensity += (targetAmbientIntensity - ambientIntensity) * MoonFakeForce;
        //自转弹簧系数
        MoonFakeForce = 0.01f;
        // Spin follows its target at only 1% per frame, lagging behind the steady velocity added
        // below.
        moonRotateY += (targetMoonRotateY - moonRotateY) * MoonFakeForce;

        //镀层光
        float ambient = lightRotateY % 360;
        // Java's % keeps the sign, so -30 % 360 is -30, and adding 360 then taking % again gives
        // 330.
        ambient = (ambient + 360) % 360;
        // Ambient is 0.3 at phase 0 and falls linearly to 0 at 60 and at 300, e.g. 330 gives 0.15.
        // The target is rewritten here every frame, which replaces any change made by addAmbient.
        if (ambient < 60) {
            targetAmbientIntensity = (60 - ambient) * 0.3f / 60;
        } else {
            if (ambient > 300)
                targetAmbientIntensity = (ambient - 360 + 60) * 0.3f / 60;
            else
                targetAmbientIntensity = 0;
        }

        targetMoonRotateY += moonRotateVelocity;

        colorManager.onUpdate();

        //模糊
        blur = 1 - ((-moonTransVec3[2] - 34500.0f * 1000000.0f) / (1.999999f * 1000000000.0f));
        blur *= 0.5f;
    }

    private void light() {
        // The phase angle sweeps the light: at 0 it points along -1 in the third uniform
        // component. At 90 the x part is 1 and is split by the 30-degree tilt into 0.866 and 0.5.
        float xx = sin(radians(lightRotateY));
        float yy = -cos(radians(lightRotateY));
        float zz = cos(radians(-lightRotateZ)) * xx;
        float ww = -sin(radians(-lightRotateZ)) * xx;

        rayShader.set("u_directLight", zz, ww, yy);
        setDiffuseColor(
                colorManager.curColor[0],
                colorManager.curColor[1],
                colorManager.curColor[2],
                colorManager.curColor[3]
        );
    }

    private void onDraw() {
        shader(rayShader);
        rayShader.set("u_blur", this.blur);
        rayShader.set("u_moonTranslate", moonTransVec3[0], moonTransVec3[1], moonTransVec3[2]);
        setLuminance(luminance[0], luminance[1]);
        setAmbientColor(ambientIntensity);
        setMoonRotateY(moonRotateY);

        texture(moonImage);
        beginShape(QUADS);
        vertex(0, 0, 0, 0);
        // The quad fills the window, and its texture coordinates span the image's full pixel size.
        vertex(width, 0, moonImage.width, 0);
        vertex(width, height, moonImage.width, moonImage.height);
        vertex(0, height, 0, moonImage.height);
        endShape();
    }

    private void setMoonRotateVelocity(float rotateSpeed) {
        this.moonRotateVelocity = rotateSpeed / 3600 * 360;
    }

    public void setDiffuseColor(float r, float g, float b, float a) {
        rayShader.set("u_diffuseColour", r, g, b, a);
    }

    public void setAmbientColor(float ambientIntensity) {
        rayShader.set("u_ambientColour", ambientIntensity, ambientIntensity, ambientIntensity, 1.0f);
    }

    public void setMoonTranslate(float x, float y, float z) {
        rayShader.set("u_moonTranslate", x, y, z);
    }

    public void setLuminance(float u, float v) {
        rayShader.set("u_luminance", u, v);
    }

    public void setMoonRotateY(float rotateY) {
        // The shader takes radians, while all rotation state is kept in degrees.
        rayShader.set("u_rotateMoon", radians(rotateY));
    }

    public void addMoonRotateY(float rotateY) {
        targetMoonRotateY += rotateY;
    }

    public void addTranslateX(float offset) {
        // Input offsets are scaled by 1e5 into the shader's translation units.
        targetMoonTransVec3[0] += offset * 100000.0f;
    }

    public void addTranslateY(float offset) {
        targetMoonTransVec3[1] += offset * 100000.0f;
    }

    public void addTranslateZ(float offset) {
        targetMoonTransVec3[2] += offset * 100000.0f;
    }

    public void addLuminance(float u, float v) {
        targetLuminance[0] += u;
        targetLuminance[1] += v;
        // Clamps each luminance target at zero, so repeated negative input cannot push it below
        // zero.
        targetLuminance[0] = max(targetLuminance[0], 0);
        targetLuminance[1] = max(targetLuminance[1], 0);
    }

    public void addAmbient(float offset) {
        targetAmbientIntensity += offset;
        targetAmbientIntensity = max(targetAmbientIntensity, 0);
    }

    public void changeColorTemp() {
        // Only the target index changes here; the tint then eases toward the new colour at 1% per
        // frame in onUpdate.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != colorManager) {
                    colorManager.changeColor();
                }
            }
        });
    }

    /**
     * The date gives a phase angle, which is mirrored to 360 minus itself. Angles within 90 of 0
     * or 360 are then stretched away from 0 so thin crescents look wider.
     */
    public void setMoonPhaseByDate(int year, int month, int day, int hour, int minute, int second) {
        //获得月相角度
        lightRotateY = moonPhaseUtil.getLightRotateByDate(year, month, day, hour, minute, second);
        //反转顺逆时针
        lightRotateY = 360 - lightRotateY;
        Log.d("moondev", "before:" + lightRotateY);
        //月相更易辨认
        if (lightRotateY < 90) {
            lightRotateY = getBetterPhase(lightRotateY, 90, 10);
        } else if (lightRotateY > 270) {
            lightRotateY = 360 - getBetterPhase(360 - lightRotateY, 90, 10);
        }
        Log.d("moondev", String.format(Locale.CHINA, "date:%d-%d-%d, phase:%f", year, month, day, lightRotateY));
    }

    private float getBetterPhase(float phase, float screenPhase, float base) {
        float result;
        // Log curve with the ends fixed: with screenPhase 90 and base 10, 0 maps to 0 and 90 maps
        // to 90, but 10 maps to 90*log10(2) ≈ 27.
        result = screenPhase * (float) Math.log(phase * (base - 1) / screenPhase + 1) / (float) Math.log(base);
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Holds three RGBA tints and the index of the current target; curColor starts equal to the
     * first tint and is eased toward colors[target] by onUpdate.
     */
    static class ColorManager {
        int size = 3;
        int target = 0;
        float[][] colors = new float[][]{
                //月亮本色温
                {0.890196f, 0.847058f, 0.764705f, 1.0f},
                //冷色温
                {0.839215f, 0.878431f, 0.901960f, 1.0f},
                //暖色温
                {0.890196f, 0.811764f, 0.701960f, 1.0f},
        };
        float[] curColor = new float[]{0, 0, 0, 0};

        ColorManager() {
            curColor[0] = colors[target][0];
            curColor[1] = colors[target][1];
            curColor[2] = colors[target][2];
            curColor[3] = colors[target][3];
        }

        void onUpdate() {
            float MoonFakeForce = 0.01f;
            curColor[0] += (colors[target][0] - curColor[0]) * MoonFakeForce;
            curColor[1] += (colors[target][1] - curColor[1]) * MoonFakeForce;
            curColor[2] += (colors[target][2] - curColor[2]) * MoonFakeForce;
            curColor[3] += (colors[target][3] - curColor[3]) * MoonFakeForce;
        }

        void changeColor() {
            // Cycles 0, 1, 2, then wraps back to 0.
            target = (target + 1) % size;
        }
    }
}
