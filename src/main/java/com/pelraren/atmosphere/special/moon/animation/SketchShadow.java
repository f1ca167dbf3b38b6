/*
 * Renders a full-screen scene of light falling through a window and past a few leafy stems onto a
 * wall. Each corner of a 3D quad is cast along a light direction onto the z = 0 plane, and the
 * resulting 2D quads are drawn through a blur shader. Every frame, draw() eases the blur values,
 * then lets ShadowProjection rotate the light and recast the window and every Leaf of every
 * Cluster. It then reads the cast corners back through getters that flip y into screen space and
 * can mirror x. The public add and set methods only move targets or flags, and the per-frame
 * easing carries the visible values toward them.
 */
package com.pelraren.atmosphere.special.moon.animation;

import java.util.ArrayList;
import java.util.List;

import processing.core.PApplet;
import processing.core.PImage;
import processing.core.base.BasePApplet;
import processing.opengl.PGL;
import processing.opengl.PShader;

public class SketchShadow extends BasePApplet {

    static {
        // Runs when the class loads, ahead of settings() and renderer creation; setup() assigns
        // the same value again.
        PGL.MIPMAPS_ENABLED = true;
    }

    /**
     * One shader serves both the window pass and the leaf pass; only its u_blur uniform changes
     * between them.
     */
    private PShader shader;
    /**
     * Blur value sent for the window quad, eased each frame toward targetBlur, which addBlur keeps
     * within 0 to 10.
     */
    private float blur = 0;
    private float targetBlur = 0;
    /**
     * Same scheme as blur, but for the leaf quads, with its own target and clamp.
     */
    private float leafBlur = 0;
    private float targetLeafBlur = 0;

    private PImage windowImage;
    private PImage leafImage;

    /**
     * Stays null until setup() runs, which is why the light and wiggle setters check for null.
     */
    private ShadowProjection shadowProjection;


    @Override
    public void settings() {
        super.settings();
        // The renderer is named by class name, so the sketch opens full screen with that OpenGL 2D
        // renderer.
        fullScreen("processing.opengl.PGraphics2DX");
    }

    @Override
    public void setup() {
        super.setup();
        PGL.MIPMAPS_ENABLED = true;
        background(0);
        noStroke();

        shader = loadShader("shader/testFrag.glsl");
        // The resolution is set once here from the full-screen size and never updated later.
        shader.set("u_resolution", width * 1.0f, height * 1.0f);
        shader.set("u_blur", blur);

        windowImage = loadImage("image/window_shadow.png");
        leafImage = loadImage("image/leaf_texture.png");

        // Built after fullScreen() has fixed width and height, because the window and leaf
        // geometry is scaled from the screen size.
        this.shadowProjection = new ShadowProjection(width, height);
    }


    @Override
    public void draw() {
        // State is updated before drawing so that the quads drawn this frame use this frame's
        // light and stem angles.
        super.draw();
        onUpdate();
        onDraw();

        // Whatever super.draw() renders at the start of the next frame therefore runs with the
        // default shader and a red fill.
        resetShader();
        fill(255f, 0, 0);
    }

    private void onUpdate() {
        // First-order easing that closes 9% of the remaining gap per frame; for example, a target
        // of 10 from 0 gives 0.9 after one frame and 1.719 after two.
        blur += (targetBlur - blur) * 0.09f;
        leafBlur += (targetLeafBlur - leafBlur) * 0.09f;
        shadowProjection.updateShadow();
    }

    private void onDraw() {

        // Filled by the getters with screen-space points; only indices 0 and 1 are used, because
        // every cast point lies on z = 0.
        float[] leftTopOfShadow = {0, 0, 0};
        float[] rightTopOfShadow = {0, 0, 0};
        float[] leftBottomOfShadow = {0, 0, 0};
        float[] rightBottomOfShadow = {0, 0, 0};

        shadowProjection.getLeftTopOfShadow(leftTopOfShadow);
        shadowProjection.getRightTopOfShadow(rightTopOfShadow);
        shadowProjection.getLeftBottomOfShadow(leftBottomOfShadow);
        shadowProjection.getRightBottomOfShadow(rightBottomOfShadow);

        float[] lightColor = shadowProjection.lightColor;
        shader(shader);
        shader.set("u_blur", blur);
        texture(windowImage);
        // Only the alpha of lightColor changes with the light angle, so the window patch fades as
        // the light tilts away from the wall.
        tint(lightColor[0], lightColor[1], lightColor[2], lightColor[3]);
        // u and v are in image pixels, which matches Processing's default IMAGE texture mode since
        // setup() never changes it.
        beginShape(QUADS);
        // The corners are named by screen position, so texture left maps to the shadow's
        // screen-left edge.
        vertex(leftTopOfShadow[0], leftTopOfShadow[1], 0, 0);
        vertex(rightTopOfShadow[0], rightTopOfShadow[1], windowImage.width, 0);
        vertex(rightBottomOfShadow[0], rightBottomOfShadow[1], windowImage.width, windowImage.height);
        vertex(leftBottomOfShadow[0], leftBottomOfShadow[1], 0, windowImage.height);
        endShape();

        // All leaves share the leaf texture and the leafBlur value; only the tint differs per
        // leaf.
        shader(shader);
        shader.set("u_blur", leafBlur);
        texture(leafImage);
        for (ShadowProjection.Cluster cluster : shadowProjection.clusters) {
            for (ShadowProjection.Leaf leaf : cluster.leafs) {
                float[] leftTopOfShadowLeaf = {0, 0, 0};
                float[] rightTopOfShadowLeaf = {0, 0, 0};
                float[] leftBottomOfShadowLeaf = {0, 0, 0};
                float[] rightBottomOfShadowLeaf = {0, 0, 0};

                leaf.getLeftTopOfShadow(leftTopOfShadowLeaf);
                leaf.getRightTopOfShadow(rightTopOfShadowLeaf);
                leaf.getLeftBottomOfShadow(leftBottomOfShadowLeaf);
                leaf.getRightBottomOfShadow(rightBottomOfShadowLeaf);

                // Leaf colors are black, so the tint only darkens, with a per-leaf random alpha.
                tint(leaf.color[0], leaf.color[1], leaf.color[2], leaf.color[3]);
                beginShape(QUADS);
                vertex(leftTopOfShadowLeaf[0], leftTopOfShadowLeaf[1], 0, 0);
                vertex(rightTopOfShadowLeaf[0], rightTopOfShadowLeaf[1], leafImage.width, 0);
                vertex(rightBottomOfShadowLeaf[0], rightBottomOfShadowLeaf[1], leafImage.width, leafImage.height);
                vertex(leftBottomOfShadowLeaf[0], leftBottomOfShadowLeaf[1], 0, leafImage.height);
                endShape();
            }
        }
    }

    /**
     * Adds to the target and clamps it to the range 0 to 10; for example, 9.5 plus 1 gives 10. The
     * visible blur follows through onUpdate.
     */
    public void addBlur(float add) {
        targetBlur += add;
        targetBlur = max(0, targetBlur);
        targetBlur = min(10f, targetBlur);
    }

    public void addLeafBlur(float add) {
        targetLeafBlur += add;
        targetLeafBlur = max(0, targetLeafBlur);
        targetLeafBlur = min(10f, targetLeafBlur);
    }

    /**
     * Calls made before setup() are dropped because the projection does not exist yet.
     */
    public void addLightRotateX(float add) {
        if (this.shadowProjection != null) {
            shadowProjection.targetRotateAngleX += add;
        }
    }

    public void addLightRotateY(float add) {
        if (this.shadowProjection != null) {
            shadowProjection.targetRotateAngleY += add;
        }
    }

    /**
     * The mirror is applied when corners are read in copyVec3, so it takes effect on the next draw
     * without recomputing any geometry.
     */
    public void setRightToLeft(boolean bRight) {
        if (this.shadowProjection != null) {
            shadowProjection.bRightToLeft = bRight;
        }
    }

    public void addWiggleStrength(float add) {
        if (this.shadowProjection != null) {
            shadowProjection.addWiggleStrength(add);
        }
    }

    public void addWigglePeriod(float add) {
        if (this.shadowProjection != null) {
            shadowProjection.addWigglePeriod(add);
        }
    }

    /**
     * Each cluster moves by 1% of its own current period, so a period of 90 becomes 90.9 or 89.1.
     */
    public void addWigglePeriodByPercent(boolean bIncrease) {
        if (this.shadowProjection != null) {
            shadowProjection.addWigglePeriodByPercent(bIncrease);
        }
    }

    /**
     * Works in a 3D frame where the window and leaves lie in the plane x = 0, y points up, and the
     * wall is the plane z = 0 with normal (0, 0, -1). Geometry starts at negative z, and the light
     * carries it toward z = 0.
     */
    class ShadowProjection {
        float[] normalOfShadowPlane = {0f, 0f, -1f};
        float[] leftTopOfWindow = {0, 0, 0};
        float[] leftBottomOfWindow = {0, 0, 0};
        float[] rightTopOfWindow = {0, 0, 0};
        float[] rightBottomOfWindow = {0, 0, 0};
        float[] leftTopOfShadow = {0, 0, 0};
        float[] leftBottomOfShadow = {0, 0, 0};
        float[] rightTopOfShadow = {0, 0, 0};
        float[] rightBottomOfShadow = {0, 0, 0};

        /**
         * origLightDirect is normalized once in the constructor; lightDirect is that vector
         * rotated by the eased angles on every frame.
         */
        float[] origLightDirect = {1, 0, 1};
        float[] lightDirect = {1, 0, 1};
        float[] origLightColor = {255f, 153f, 100f, 200f};
        float[] lightColor = {255f, 153f, 100f, 200f};
        /**
         * Equals the z component of lightDirect. It scales the light alpha and divides every cast
         * distance.
         */
        float cosValue;

        float rotateAngleX = 0;
        float rotateAngleY = 0;
        float targetRotateAngleX = 0;
        float targetRotateAngleY = 0;

        float screenWidth;
        float screenHeight;

        boolean bRightToLeft = false;

        List<Cluster> clusters = new ArrayList<>();

        ShadowProjection(int screenWidth, int screenHeight) {

            // The window is 80% of the screen height with a 4:3 ratio. For a 1920x1080 screen it
            // is 864 tall and 1152 wide, its top sits at y = 972, and it spans z from -1344 to
            // -192.
            float windowHeight = screenHeight * 0.8f;
            float windowWidth = windowHeight * 4 / 3f;

            leftTopOfWindow[1] = screenHeight * 0.9f;
            leftTopOfWindow[2] = -screenWidth * 0.7f;
            rightTopOfWindow[1] = leftTopOfWindow[1];
            rightTopOfWindow[2] = leftTopOfWindow[2] + windowWidth;
            leftBottomOfWindow[1] = leftTopOfWindow[1] - windowHeight;
            leftBottomOfWindow[2] = leftTopOfWindow[2];
            rightBottomOfWindow[1] = leftBottomOfWindow[1];
            rightBottomOfWindow[2] = rightTopOfWindow[2];
            // (1, 0, 1) becomes about (0.7071, 0, 0.7071), a 45 degree light.
            origLightDirect = normalize(origLightDirect);
            this.screenWidth = screenWidth;
            this.screenHeight = screenHeight;

            initCluster(windowWidth, windowHeight, screenHeight / 8);
        }


        /**
         * Positions are window-local: x runs across the window width and maps onto z, and y is
         * measured downward from the window top. A negative y therefore places the stem base above
         * the top edge, and -height * (-0.01) places it slightly below.
         */
        private void initCluster(float width, float height, int num) {

            clusters.add(new Cluster(width * 0.95f, -height * (-0.01f), 60, 20, width / 10, -0.1f, 11));

            clusters.add(new Cluster(width * 0.9f, -height * (0.1f), 60, 20, width / 10, 7));
            clusters.add(new Cluster(width * 0.8f, -height * (0.1f), 120, 20, width / 10, 10));

            clusters.add(new Cluster(width * 0.82f, -height * (0.1f), 40, 20, width / 10, 13));

            clusters.add(new Cluster(width * 0.7f, -height * (0.1f), 130, 20, width / 10, 6));

            clusters.add(new Cluster(width * 0.65f, -height * (0.1f), 75, 20, width / 10, -0.1f, 5));
            clusters.add(new Cluster(width * 0.65f, -height * (0.1f), 100, 20, width / 10, 9));

            clusters.add(new Cluster(width * 0.55f, -height * (0.1f), 80, 20, width / 10, -0.1f, 9));
            clusters.add(new Cluster(width * 0.55f, -height * (0.1f), 120, 20, width / 10, -0.1f, 5));

            clusters.add(new Cluster(width * 0.5f, -height * (0.1f), 80, 20, width / 10, -0.1f, 5));

        }

        void updateShadow() {

            // Must run first, because the window cast and every leaf cast read lightDirect and
            // cosValue.
            updateLight();

            // The length |z| / cosValue brings a point with negative z onto z = 0. For the 45
            // degree light and z = -192 it is about 271.5, which puts the point at screen x of
            // about 192.
            float distancePercent = abs(rightTopOfWindow[2] / cosValue);
            // Names are swapped: the window's right edge lies nearer z = 0 and so lands at the
            // smaller x, which makes it the shadow's left.
            getRayDirectPoint(rightTopOfWindow, leftTopOfShadow, lightDirect, distancePercent * 1f);

            distancePercent = abs(leftTopOfWindow[2] / cosValue);
            getRayDirectPoint(leftTopOfWindow, rightTopOfShadow, lightDirect, distancePercent * 1f);

            distancePercent = abs(leftBottomOfWindow[2] / cosValue);
            getRayDirectPoint(leftBottomOfWindow, rightBottomOfShadow, lightDirect, distancePercent * 1f);

            distancePercent = abs(rightBottomOfWindow[2] / cosValue);
            getRayDirectPoint(rightBottomOfWindow, leftBottomOfShadow, lightDirect, distancePercent * 1f);


            // Clusters are updated after the light so that their leaves cast with this frame's
            // direction.
            for (Cluster cluster : clusters) {
                cluster.update();
            }
        }

        /**
         * Callers receive a screen-space copy and never a reference to the internal corner.
         */
        void getLeftTopOfShadow(float[] result) {
            copyVec3(leftTopOfShadow, result);
        }

        void getRightTopOfShadow(float[] result) {
            copyVec3(rightTopOfShadow, result);
        }

        void getLeftBottomOfShadow(float[] result) {
            copyVec3(leftBottomOfShadow, result);
        }

        void getRightBottomOfShadow(float[] result) {
            copyVec3(rightBottomOfShadow, result);
        }

        void addWigglePeriod(float add) {
            for (Cluster cluster : clusters) {
                cluster.addWigglePeriod(add);
            }
        }

        void addWigglePeriodByPercent(boolean bIncrease) {
            for (Cluster cluster : clusters) {
                cluster.addWigglePeriod(0.01f * cluster.wigglePeriod * (bIncrease ? 1 : -1));
            }
        }

        void addWiggleStrength(float add) {
            for (Cluster cluster : clusters) {
                cluster.addWiggleStrength(add);
            }
        }


        /**
         * Flips y because the projection uses y up while Processing uses y down; on a 1080-high
         * screen the window top at 972 maps to 108. x is mirrored across the screen width only
         * when bRightToLeft is set.
         */
        private void copyVec3(float[] origle, float[] newle) {
            newle[0] = bRightToLeft ? screenWidth - origle[0] : origle[0];
            newle[1] = screenHeight - origle[1];
            newle[2] = origle[2];
        }

        private void updateLight() {
            // Light rotation uses the same 9% per-frame easing as the blur values.
            rotateAngleX += (targetRotateAngleX - rotateAngleX) * 0.09f;
            rotateAngleY += (targetRotateAngleY - rotateAngleY) * 0.09f;
            // rotateX writes only y and z, so x is copied from the original on the next line.
            rotateX(origLightDirect, lightDirect, rotateAngleX);
            lightDirect[0] = origLightDirect[0];
            // A clone is passed because rotateY reads x again after overwriting it, and an aliased
            // array would feed the rotated x into z.
            rotateY(lightDirect.clone(), lightDirect, rotateAngleY);

            cosValue = -dot(lightDirect, normalOfShadowPlane);
            // With the unrotated light, cosValue is about 0.7071, so the alpha is about 141 out of
            // the original 200.
            lightColor[3] = origLightColor[3] * cosValue;
        }

        /**
         * Returns start + direction * distance, written into result component by component.
         */
        private void getRayDirectPoint(float[] start, float[] result, float[] noramlizedDirect, float distance) {
            result[0] = start[0] + noramlizedDirect[0] * distance;
            result[1] = start[1] + noramlizedDirect[1] * distance;
            result[2] = start[2] + noramlizedDirect[2] * distance;
        }

        /**
         * Rotation in the y-z plane; result[0] is left as it was.
         */
        private void rotateX(float[] origle, float[] result, float angle) {
            result[1] = origle[1] * cos(angle) + origle[2] * sin(angle);
            result[2] = -origle[1] * sin(angle) + origle[2] * cos(angle);
        }

        /**
         * Rotation in the x-z plane; result[1] is left as it was, and origle must not be the same
         * array as result.
         */
        private void rotateY(float[] origle, float[] result, float angle) {
            result[0] = origle[0] * cos(angle) + origle[2] * sin(angle);
            result[2] = origle[2] * cos(angle) - origle[0] * sin(angle);
        }

        /**
         * Returns a new array and leaves the input unchanged.
         */
        private float[] normalize(float[] vec) {
            float len = length(vec);

            float[] result = {vec[0] / len, vec[1] / len, vec[2] / len};
            return result;
        }

        private float dot(float[] a, float[] b) {
            return a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
        }

        private float length(float[] vec) {
            return sqrt(vec[0] * vec[0] + vec[1] * vec[1] + vec[2] * vec[2]);
        }


        /**
         * A stem of num leaves. Each leaf except the last sits on alternating sides with a
         * decaying tilt and offset, while the stem bends toward 90 degrees by angleDecay at each
         * step.
         */
        class Cluster {
            boolean bLeft;
            /**
             * Per-leaf step lengths and tilts are drawn once in the constructor, and reshape
             * reuses them so a leaf keeps its random layout as the stem sways. The entries at
             * index num - 1 stay 0.
             */
            float[] leafSteps;
            float[] leafAngles;
            int num;
            float x, y;
            float angle, angleDecay, step;
            float wiggleAngle, wiggleRange;
            float wigglePeriod, wigglePhase;
            float origAngle, origAngleDecay;
            float targetAngle, targetAngleDecay;
            List<Leaf> leafs = new ArrayList<>();

            /**
             * Angles are in degrees until passed to Leaf. Walks the stem from (x, y), placing one
             * leaf per step and then advancing the point by that step along the current stem
             * angle.
             */
            Cluster(float x, float y, float startAngle, float step, float eachLeafWidth, float angleDecay, int num) {
                cache(x, y, startAngle, step, angleDecay, num);
                wiggleAngle = 0f;
                wiggleRange = 0f;

                wigglePeriod = random(80f, 100f);
                wigglePhase = random(1f * TWO_PI);

                leafSteps = new float[num];
                leafAngles = new float[num];

                // Chooses the side of the first leaf with about even odds; later leaves alternate
                // from it.
                bLeft = random(2f) > 1f;
                boolean bShift = bLeft;
                float curAngle = 60f;

                float curX = x, curY = y, curSize, ratio = 0.35f, curAngleDecay = angleDecay;
                for (int i = 0; i < num; i++) {
                    // The tip leaf sits on the stem itself, with no side offset and no extra tilt.
                    if (num - 1 == i) {
                        curSize = random(eachLeafWidth * 0.9f, eachLeafWidth * 1.1f);
                        Leaf leaf = new Leaf(curX, curY + curSize * 0.5f, curSize, radians(startAngle));
                        leafs.add(leaf);
                        break;
                    }
                    curSize = random(eachLeafWidth * 0.9f, eachLeafWidth * 1.1f);
                    // The tilt magnitude is drawn from 90% to 100% of curAngle, which starts at 60
                    // and shrinks by 10% per leaf. The sign follows the side.
                    leafAngles[i] = bShift ? random(1f * curAngle * 0.9f, 1f * curAngle) : -random(1f * curAngle * 0.9f, 1f * curAngle);
                    // The side offset is ratio times the leaf size; ratio starts at 0.35 and
                    // shrinks by 7% per leaf.
                    Leaf leaf = new Leaf(curX + ratio * curSize * (bShift ? 1 : -1), curY + curSize * 0.5f, curSize, radians(startAngle + leafAngles[i]));
                    leafs.add(leaf);
                    curAngle *= 0.9f;
                    bShift = !bShift;

                    leafSteps[i] = random(step * 0.9f, 1f * step);
                    curX = curX - leafSteps[i] * cos(radians(startAngle));
                    curY = curY + leafSteps[i] * sin(radians(startAngle));
                    // The stem angle eases toward 90 degrees. With decay 0.1, 60 becomes 63, while
                    // with -0.1 it becomes 57 and moves away from 90.
                    startAngle += (90 - startAngle) * curAngleDecay;

                    ratio *= 0.93f;
                }
            }

            /**
             * Uses a stem decay of 0.1 toward 90 degrees.
             */
            Cluster(float x, float y, float startAngle, float step, float eachLeafWidth, int num) {
                this(x, y, startAngle, step, eachLeafWidth, 0.1f, num);
            }

            /**
             * Repeats the constructor's walk with the current angle and angleDecay, but with the
             * stored sizes, steps and tilts, moving the existing Leaf objects in place.
             */
            void reshape() {
                float curX = x, curY = y, curSize, angle = this.angle, ratio = 0.35f, curAngleDecay = angleDecay;
                boolean bShift = bLeft;
                for (int i = 0; i < num; i++) {
                    Leaf leaf = leafs.get(i);
                    curSize = leaf.size;

                    if (num - 1 == i) {
                        leaf.shape(curX, curY + curSize * 0.5f, curSize, radians(angle));
                        break;
                    }

                    leaf.shape(curX + (bShift ? 1 : -1) * ratio * curSize, curY + curSize * 0.5f, curSize, radians(leafAngles[i] + angle));
                    curX = curX - leafSteps[i] * cos(radians(angle));
                    curY = curY + leafSteps[i] * sin(radians(angle));
                    angle += (90 - angle) * curAngleDecay;
                    bShift = !bShift;
                    ratio *= 0.93f;
                }

            }

            void update() {

                // Restores a NaN angle or decay to its target so that one bad value cannot
                // persist.
                if (Float.isNaN(angle)) {
                    angle = targetAngle;
                }
                if (Float.isNaN(angleDecay)) {
                    angleDecay = targetAngleDecay;
                }

                // Reshaping is skipped once the stem has settled within 0.001 of its targets; with
                // zero wiggle strength it therefore stays still.
                if (abs(targetAngle - angle) > 0.001f || abs(targetAngleDecay - angleDecay) > 0.001f) {
                    reshape();
                }

                for (Leaf leaf : leafs) {
                    leaf.updateShadow();
                }

                // The angle closes 10% of its gap per frame, while the decay closes only 1%.
                angle += (targetAngle - angle) * 0.1f;
                angleDecay += (targetAngleDecay - angleDecay) * 0.01f;

                // New targets are set for the next frame. With wiggleRange 10 and period 90,
                // targetAngle swings 10 degrees either side of origAngle once every 2 * PI * 90,
                // about 565 frames. The decay swings at half that rate.
                targetAngle = origAngle + 1f * wiggleRange * sin(1f * frameCount / wigglePeriod + wigglePhase);
                targetAngleDecay = origAngleDecay + 1f * wiggleAngle * sin(1f * frameCount / (2f * wigglePeriod) + wigglePhase);

            }

            void addWigglePeriod(float add) {
                // Changes that would leave the period at zero or below are ignored, which keeps
                // the divisions by wigglePeriod finite.
                if (wigglePeriod + add > 0) {
                    wigglePeriod += add;
                }
                wigglePeriod = max(wigglePeriod, 0);
            }

            void addWiggleStrength(float add) {
                wiggleRange += add;
                // The decay wiggle grows at 1/100 of the angle wiggle, since decay is a fraction
                // while the angle is in degrees.
                wiggleAngle += add / 100;
            }

            /**
             * Records the start values as both original and target, so a new cluster begins at
             * rest.
             */
            private void cache(float x, float y, float startAngle, float step, float angleDecay, int num) {
                this.x = x;
                this.y = y;
                this.step = step;
                this.angle = startAngle;
                this.angleDecay = angleDecay;

                origAngle = startAngle;
                origAngleDecay = angleDecay;
                targetAngle = startAngle;
                targetAngleDecay = angleDecay;

                this.num = num;
            }

        }

        /**
         * A square quad in the plane x = 0, rotated about its own center within the y-z plane and
         * cast onto the wall like the window.
         */
        class Leaf {
            float[] leftTopOfLeaf = {0, 0, 0};
            float[] leftBottomOfLeaf = {0, 0, 0};
            float[] rightTopOfLeaf = {0, 0, 0};
            float[] rightBottomOfLeaf = {0, 0, 0};
            float[] origLeftTopOfLeaf = {0, 0, 0};
            float[] origLeftBottomOfLeaf = {0, 0, 0};
            float[] origRightTopOfLeaf = {0, 0, 0};
            float[] origRightBottomOfLeaf = {0, 0, 0};
            float[] leftTopOfLeafShadow = {0, 0, 0};
            float[] leftBottomOfLeafShadow = {0, 0, 0};
            float[] rightTopOfLeafShadow = {0, 0, 0};
            float[] rightBottomOfLeafShadow = {0, 0, 0};
            /**
             * Black, with alpha 210 shifted by a random amount between -15 and 15.
             */
            float[] color = {0, 0, 0, 210};
            float size, angle;

            Leaf(float x, float y, float size, float angle) {
                this.size = size;
                this.angle = angle;

                color[3] += random(-15f, 15f);

                shape(x, y, size, angle);
            }

            /**
             * Converts window-local x and y to 3D: z is offset from the window's left edge and y
             * runs down from its top. The corners of the unrotated square are rebuilt before
             * rotating.
             */
            void shape(float x, float y, float size, float angle) {

                origLeftTopOfLeaf[1] = leftTopOfWindow[1] - y;
                origLeftTopOfLeaf[2] = leftTopOfWindow[2] + x;
                origRightTopOfLeaf[1] = origLeftTopOfLeaf[1];
                origRightTopOfLeaf[2] = origLeftTopOfLeaf[2] + size;
                origLeftBottomOfLeaf[1] = origLeftTopOfLeaf[1] - size;
                origLeftBottomOfLeaf[2] = origLeftTopOfLeaf[2];
                origRightBottomOfLeaf[1] = origLeftBottomOfLeaf[1];
                origRightBottomOfLeaf[2] = origRightTopOfLeaf[2];

                rotateAll(angle);
            }

            void rotateAll(float angle) {
                // Center of the unrotated square, about which all four corners turn.
                float centerZ = (origLeftTopOfLeaf[2] + origRightTopOfLeaf[2]) * 0.5f;
                float centerY = (origLeftTopOfLeaf[1] + origLeftBottomOfLeaf[1]) * 0.5f;
                rotate(origLeftTopOfLeaf, leftTopOfLeaf, centerZ, centerY, angle);
                rotate(origRightTopOfLeaf, rightTopOfLeaf, centerZ, centerY, angle);
                rotate(origLeftBottomOfLeaf, leftBottomOfLeaf, centerZ, centerY, angle);
                rotate(origRightBottomOfLeaf, rightBottomOfLeaf, centerZ, centerY, angle);
            }

            /**
             * Translates the corner to the center, rotates it in the y-z plane, then translates it
             * back. The x component is never written and stays 0.
             */
            void rotate(float[] origin, float[] result, float centerZ, float centerY, float angle) {
                float[] temp = {0, 0, 0};
                copyVec(origin, temp);
                temp[2] -= centerZ;
                temp[1] -= centerY;
                rotateX(temp, result, angle);
                result[2] += centerZ;
                result[1] += centerY;
            }

            /**
             * Uses the same cast and left-right swap as the window, reading the outer lightDirect
             * and cosValue, so updateLight must already have run this frame.
             */
            void updateShadow() {
                float distancePercent = abs(rightTopOfLeaf[2] / cosValue);
                getRayDirectPoint(rightTopOfLeaf, leftTopOfLeafShadow, lightDirect, distancePercent * 1f);

                distancePercent = abs(leftTopOfLeaf[2] / cosValue);
                getRayDirectPoint(leftTopOfLeaf, rightTopOfLeafShadow, lightDirect, distancePercent * 1f);

                distancePercent = abs(leftBottomOfLeaf[2] / cosValue);
                getRayDirectPoint(leftBottomOfLeaf, rightBottomOfLeafShadow, lightDirect, distancePercent * 1f);

                distancePercent = abs(rightBottomOfLeaf[2] / cosValue);
                getRayDirectPoint(rightBottomOfLeaf, leftBottomOfLeafShadow, lightDirect, distancePercent * 1f);
            }

            void getLeftTopOfShadow(float[] result) {
                copyVec3(leftTopOfLeafShadow, result);
            }

            void getRightTopOfShadow(float[] result) {
                copyVec3(rightTopOfLeafShadow, result);
            }

            void getLeftBottomOfShadow(float[] result) {
                copyVec3(leftBottomOfLeafShadow, result);
            }

            void getRightBottomOfShadow(float[] result) {
                copyVec3(rightBottomOfLeafShadow, result);
            }

            void copyVec(float[] origle, float[] newle) {
                newle[0] = origle[0];
                newle[1] = origle[1];
                newle[2] = origle[2];
            }
        }
    }

}
