/*
 * Renders a textured, lit sphere in a full-screen Processing P3D sketch. setup builds the Sphere
 * mesh and loads the texture. Each draw frame aims a directional light from mLightRotateY and then
 * draws the sphere, which eases its rotation, offset and tint toward targets accumulated by the
 * public adjuster methods. setMoonPhaseByDate replaces the light angle with a MoonPhaseUtil
 * result, after which light() keeps advancing it. The adjusters write to mSphere, so setup must
 * have run before they are called.
 */
package com.pelraren.atmosphere.special.moon.animation;

import processing.core.PImage;
import processing.core.base.BasePApplet;

public class SketchMoon extends BasePApplet {
    private Sphere mSphere;
    private PImage mImage;
    private float mLightRotateY = 0;
    private MoonPhaseUtil moonPhaseUtil=new MoonPhaseUtil();
    {
        useAntiAlias = true;
    }

    @Override
    public void settings() {
        fullScreen(P3D);
    }

    @Override
    public void setup() {
        background(0);
        noStroke();

        // The sphere is centred on the screen, placed 5000 units back along z, and divided into 30
        // steps in each direction.
        mSphere = new Sphere(width / 2f, height / 2f, -5000f).setRadius(1000).setRes(30);
        mSphere.init();
        mImage = loadImage("moon_texture.png");
    }

    @Override
    public void draw() {
        super.draw();
        light();
        mSphere.draw();
        fill(255, 0, 0);
    }

    /**
     * The rotations sit inside push/pop so they turn only the light's -z direction, by -30 degrees
     * about Z and (180 - mLightRotateY) about Y, and leave the sphere's transform untouched.
     */
    private void light() {
        pushMatrix();
        rotateZ(radians(-30));
        rotateY(radians(180 - mLightRotateY));
        directionalLight(255f, 255f, 255f, 0f, 0, -1);
        popMatrix();
        // The angle advances 0.1 degree per frame, so a 180-degree half turn takes 1800 frames.
        mLightRotateY += 0.1f;
    }


    /**
     * The rotation and translation adjusters only add to the sphere's targets; the visible change
     * is eased in over the following frames by Sphere.draw.
     */
    public void rotateMoonY(float y) {
        mSphere.addAngleY(y);
    }

    public void translateMoonX(float x) {
        mSphere.addTranslateX(x);
    }

    public void translateMoonY(float y) {
        mSphere.addTranslateY(y);
    }

    public void translateMoonZ(float z) {
        mSphere.addTranslateZ(z);
    }

    public void addAmbientLight(float ambientLight) {
        mSphere.addTintColor(ambientLight);
    }

    public void setMoonPhaseByDate(int year, int month, int date, int hour, int minute, int second) {
        mLightRotateY = moonPhaseUtil.getLightRotateByDate(year, month, date, hour, minute, second);
    }

    /**
     * Holds a precomputed latitude/longitude grid together with current and target transform
     * values. The adjusters move the targets at once, and draw moves the current values toward
     * them a fraction each frame.
     */
    class Sphere {
        float[][][] vertex;
        float[][][] normal;
        float x;
        float y;
        float radius;
        float z;
        int res;
        float rotateY;
        private float rotateTargetY;
        private float translateTargetZ;
        private float translateTargetX;
        private float translateZ;
        private float translateX;
        private float translateTargetY;
        private float translateY;
        float tintColor;
        float targetTintColor;

        Sphere(float x, float y, float z) {
            this.x = x;
            this.y = y;
            this.z = z;
            targetTintColor = 255f;
        }

        Sphere setRadius(float radius) {
            this.radius = radius;
            return this;
        }

        Sphere setRes(int res) {
            this.res = res;
            return this;
        }

        /**
         * init returns early when the grid already exists or when res is 3 or less; in the second
         * case vertex stays null and draw renders nothing.
         */
        void init() {
            if (vertex != null) {
                return;
            }
            if (res <= 3) {
                return;
            }
            // Integer division means the grid spans angle*res and angle2*res degrees, exactly 360
            // and 180 only when res divides both. With res 30, angle is 12 and angle2 is 6.
            int angle = 360 / res;
            int angle2 = 180 / res;
            vertex = new float[res + 1][res + 1][3];
            normal = new float[res + 1][res + 1][3];
            // Index h walks around the vertical axis and v runs from the +y pole down to the -y
            // pole. Each normal is the unit direction from the centre, and each vertex is the
            // centre plus radius times that normal.
            for (int v = 0; v <= res; v++) {
                float angleXY = radians(angle2 * v);
                for (int h = 0; h <= res; h++) {
                    float angleZ = radians(angle * h);
                    normal[h][v][0] = sin(angleXY) * cos(angleZ);
                    normal[h][v][1] = cos(angleXY);
                    normal[h][v][2] = sin(angleXY) * sin(angleZ);
                    vertex[h][v][0] = x + radius * normal[h][v][0];
                    vertex[h][v][1] = y + radius * normal[h][v][1];
                    vertex[h][v][2] = z + radius * normal[h][v][2];
                }
            }
        }

        void addAngleY(float y) {
            rotateTargetY += y;
        }

        void addTranslateZ(float z) {
            translateTargetZ += z;
        }

        void addTranslateX(float x) {
            translateTargetX += x;
        }


        void addTranslateY(float y) {
            translateTargetY += y;
        }

        /**
         * The target is clamped to 0..255 after each addition.
         */
        void addTintColor(float tint) {
            targetTintColor += tint;
            targetTintColor = min(255, max(0, targetTintColor));
        }

        void draw() {
            if (vertex == null) {
                return;
            }
            // The texture is cut into a res-by-res grid of cells, one per quad. Texture y is taken
            // from mImage.height minus the offset, which flips the image vertically.
            float texMapH = 1f * mImage.width / res;
            float texMapY = 1f * mImage.height / res;

            pushMatrix();
            // The net transform maps each vertex p to c + t + R(p - c), where c is (x, y, z) and t
            // is the eased offset. This spins the sphere about its own centre and then shifts it.
            translate(x+translateX,y+translateY,z+translateZ);
            rotateY(rotateY);
            translate(-x-translateX,-y-translateY,-z-translateZ);
            translate(translateX, translateY, translateZ);
            // These updates run after this frame's transform is set, so they show on the next
            // frame. Rotation closes 1% of the remaining gap per frame and translation 9%; for
            // example, a translation target of 100 from 0 reaches 9 after one frame and 17.19
            // after two.
            rotateY += (rotateTargetY - rotateY) * 0.01;
            translateX += (translateTargetX - translateX) * 0.09;
            translateY += (translateTargetY - translateY) * 0.09;
            translateZ += (translateTargetZ - translateZ) * 0.09;
            for (int h = 0; h < res; h++) {
                float startTexX = h * texMapH;
                for (int v = 0; v < res; v++) {
                    float startTexY = v * texMapY;
                    // Each grid cell is one textured quad with per-vertex normals, so the
                    // directional light shades across the surface.
                    beginShape(QUADS);
                    texture(mImage);
                    tint(tintColor);
                    normal(normal[h][v][0], normal[h][v][1], normal[h][v][2]);
                    vertex(vertex[h][v][0], vertex[h][v][1], vertex[h][v][2], startTexX, mImage.height - startTexY);
                    normal(normal[h + 1][v][0], normal[h + 1][v][1], normal[h + 1][v][2]);
                    vertex(vertex[h + 1][v][0], vertex[h + 1][v][1], vertex[h + 1][v][2], startTexX + texMapH, mImage.height - startTexY);//bottom left
                    normal(normal[h + 1][v + 1][0], normal[h + 1][v + 1][1], normal[h + 1][v + 1][2]);
                    vertex(vertex[h + 1][v + 1][0], vertex[h + 1][v + 1][1], vertex[h + 1][v + 1][2], startTexX + texMapH, mImage.height - startTexY - texMapY);//bottom right
                    normal(normal[h][v + 1][0], normal[h][v + 1][1], normal[h][v + 1][2]);
                    vertex(vertex[h][v + 1][0], vertex[h][v + 1][1], vertex[h][v + 1][2], startTexX, mImage.height - startTexY - texMapY);
                    endShape();
                }
            }
            popMatrix();
            // tintColor starts at 0 and closes 3% of the gap per frame toward targetTintColor,
            // which starts at 255, so the sphere fades in from black; after one frame it is 7.65.
            tintColor += (targetTintColor - tintColor) * 0.03;
        }
    }
}
