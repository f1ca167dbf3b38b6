/*
 * Renders a full-screen animated sky in Processing: each frame the star field, made of rotating
 * background stars and comet trails, is updated and drawn with the default shader. The planet is
 * then drawn as a full-screen textured quad through a fragment shader whose uniforms the planet
 * system refreshes. The public add methods only move target values on the earth or the light. The
 * per-frame updates ease the current values toward those targets, so changes appear gradually.
 * PlanetSystem and StarSystem are inner classes that use the sketch's size, loaders and drawing
 * calls, so they are built in setup, once the size is known.
 */
package com.pelraren.atmosphere.special.moon.animation;

import java.util.ArrayList;
import java.util.List;

import processing.core.PImage;
import processing.core.base.BasePApplet;
import processing.opengl.PShader;

/**
 * 星际
 */
public class SketchUniverse extends BasePApplet {
    
    /**
     * Created in setup; the control methods below dereference these fields, so calling them before
     * setup throws a NullPointerException.
     */
    private StarSystem starSystem;
    private PlanetSystem planetSystem;
    /**
     * Zero means not yet set; the first draw records the wall-clock millisecond time here.
     */
    private float startTime;

    @Override
    public void settings() {
        super.settings();
        fullScreen("processing.opengl.PGraphics2DX");
    }

    @Override
    public void setup() {
        super.setup();
        background(0);
        noStroke();
        starSystem = new StarSystem();
        planetSystem = new PlanetSystem();
    }

    @Override
    public void draw() {
        super.draw();
        if(startTime <= 0){
            startTime = System.currentTimeMillis();
        }
        var currentTime = System.currentTimeMillis();
        var deltaTime = currentTime - startTime;
        
        // Stars come first and the planet second, so the planet's full-screen quad is drawn over
        // the star field in each frame.
        starSystem.onUpdate();
        starSystem.onDraw();
        planetSystem.onUpdate();
        planetSystem.onDraw();
    }

    /**
     * Each delta is scaled by 100000 inside Planet and only moves the target; the visible position
     * follows over later frames.
     */
    public void addTranslateX(float delta){
        planetSystem.earth.addTranslateX(delta);
    }

    public void addTranslateY(float delta){
        planetSystem.earth.addTranslateY(delta);
    }

    public void addTranslateZ(float delta){
        planetSystem.earth.addTranslateZ(delta);
    }

    public void addLuminaceRange(float delta){
        planetSystem.earth.addLuminanceRange(delta);
    }

    public void addLuminaceIntensity(float delta){
        planetSystem.earth.addLuminanceIntensity(delta);
    }

    /**
     * 添加光源旋转角，绕y轴旋转
     * @param delta
     */
    public void addLightRotate(float delta){
        // Written straight to the field; light() reads it every frame and also derives the target
        // ambient level from it, so this turns the light and changes the ambient glow together.
        planetSystem.lightRotateY += delta;
    }

    public void emitComet(int num){
        // The comet list is not touched here; the request is wrapped in a Runnable and handed to
        // addRunnable.
        addRunnable(new Runnable() {
            @Override
            public void run() {
                starSystem.emitComet(num);
            }
        });
    }

    class PlanetSystem{
        Planet earth;
        PImage earthImage = loadImage("image/earth_texture.jpg");
        PImage cloudImage = loadImage("image/cloud_texture.jpg");
        PShader shader = loadShader("shader/planetFrag.glsl");


        /**
         * 光照
         */
        float lightRotateZ = 30; //绕z轴旋转
        float lightRotateY = 300; // 绕y轴旋转

        float ambientIntensity = 0f;
        float targetAmbientIntensity  = 0f;

        PlanetSystem(){
            // These uniforms are set once, so the resolution stays at the size seen when setup
            // ran.
            shader.set("u_resolution", 1f * width, 1f * height);
            shader.set("u_diffuseColour",1f,1f,1f,1f);
            shader.set("cloudTex", cloudImage);


            // Current and target translation start equal, so the planet does not slide in at
            // start.
            earth = new Planet(-1.4399994E9f, -1.3E9f, -3.4600026E10f);
        }

        void onDraw(){
            shader(shader);
            texture(earthImage);
            beginShape(QUADS);
            // Texture coordinates are in image pixels, as in Processing's default IMAGE texture
            // mode, so the whole earth texture spans the screen quad.
            vertex(0, 0, 0, 0);
            vertex(width, 0, earthImage.width, 0);
            vertex(width, height, earthImage.width, earthImage.height);
            vertex(0, height, 0, earthImage.height);
            endShape();
        }

        void onUpdate(){
            light();
            earth.onUpdate(shader);
            // Adds to the target every frame while onUpdate eases at 1% per frame; the gap settles
            // near 2.5e-5 / 0.01 ≈ 0.0025, so rotation advances steadily at about 2.5e-5 per
            // frame.
            earth.addRotateY(2.5e-5f);
        }

        void light(){
            // 将角度转换为弧度
            float yaw = radians(lightRotateY);
            float pitch = radians(lightRotateZ);

            // 根据球坐标计算方向向量
            float y = -cos(yaw);
            float z = sin(yaw);
            // With the default angles of 300 and 30 degrees, sin(yaw) ≈ -0.866 and cos(yaw) = 0.5,
            // so y = -0.5, x ≈ 0.866 × -0.866 ≈ -0.75 and z ≈ -0.433.
            float x = cos(-pitch) * z;
            z = -z * sin(-pitch);
            // 自然环境光最亮为0.1，根据lightRotateY计算目标环境光强度，即u_ambientColour的增量
            float ratio = (lightRotateY % 360 + 360) % 360; 
            float changeIntensity =  0.1f;
            // The glow ramps linearly, from 0.1 at 0° to 0 at 60° and at 300°, so a ratio of 30 or
            // 330 gives 0.05; anything from 60 to 300 inclusive gets 0.
            if(ratio < 60f){
                targetAmbientIntensity = ((60f - ratio) * changeIntensity)/60f;
            }else if(ratio > 300f ){
                targetAmbientIntensity = ((ratio - 360 + 60) * changeIntensity)/60f;
            }else{
                targetAmbientIntensity = 0;
            }

            // This local shadows the field and adds a base of 0.1, so the ambient uniform stays
            // between 0.1 and 0.2.
            float ambientIntensity = this.ambientIntensity + 0.1f;

            // The components are sent in x, z, y order.
            shader.set("u_directLight",x,z,y);
            shader.set("u_ambientColour", ambientIntensity,  ambientIntensity, ambientIntensity,1f);

            float factor = 0.09f;
            // Eased after the uniform is set, so the shader sees the previous frame's value; each
            // frame closes 9% of the gap.
            this.ambientIntensity += (targetAmbientIntensity - this.ambientIntensity) * factor;
        }

        class Planet{
            float rotateY = 0;
            float targetRotateY = 0f;

            float[] transVec3 = {0,0,0};
            float[] targetTransVec3 = {0,0,0};

            private float[] luminance = {0.f, 0.f};
            private float[] targetLuminance = {0.f, 0.f};

            /**
             * Luminance starts at zero while its target is nonzero, so the glow fades in over the
             * first frames.
             */
            Planet(float tx, float ty, float tz){
                transVec3[0] = targetTransVec3[0] = tx;
                transVec3[1] = targetTransVec3[1] = ty;
                transVec3[2] = targetTransVec3[2] = tz;
                targetLuminance[0] = 0.16999993f;
                targetLuminance[1] = 0.42000002f;
            }

            void onUpdate(PShader shader){
                float factor = 0.09f;
                // Exponential easing: the remaining gap shrinks by a factor of 0.91 per frame,
                // leaving about 9% after 25 frames.
                transVec3[0] += (targetTransVec3[0] - transVec3[0]) * factor;
                transVec3[1] += (targetTransVec3[1] - transVec3[1]) * factor;
                transVec3[2] += (targetTransVec3[2] - transVec3[2]) * factor;

                luminance[0] += (targetLuminance[0] - luminance[0]) * factor;
                luminance[1] += (targetLuminance[1] - luminance[1]) * factor;

                factor = 0.01f;
                rotateY += (targetRotateY - rotateY) * factor;
                shader.set("u_rotateEarth",rotateY);
                shader.set("u_luminance",luminance[0],luminance[1]);
                shader.set("u_earthTranslate",transVec3[0],transVec3[1],transVec3[2]);
            }

            void addRotateY(float delta){
                targetRotateY += delta;
            }

            void addTranslateX(float delta){
                targetTransVec3[0] += delta * 100000;
            }

            void addTranslateY(float delta){
                targetTransVec3[1] += delta * 100000;
            }

            void addTranslateZ(float delta){
                // Near the starting z of -3.46e10 the float spacing is 4096, so a scaled change
                // under half of that, a delta below about 0.02, rounds away and leaves the target
                // unchanged.
                targetTransVec3[2] += delta * 100000;

            }

            /**
             * 设置星球发光范围
             * @param delta
             */
            void addLuminanceRange(float delta){
                targetLuminance[0] += delta;
                // Clamped after adding, so repeated negative deltas stop at 0, and later positive
                // deltas count up from 0.
                targetLuminance[0] = max(targetLuminance[0], 0);

            }

            /**
             * 设置星球发光强度
             * @param delta
             */
            void addLuminanceIntensity(float delta){
                targetLuminance[1] += delta;
                targetLuminance[1] = max(targetLuminance[1],0);
            }
        }
    }

    class StarSystem{
        PImage image = SketchUniverse.this.loadImage("image/star_60.png");
        List<Star> stars = new ArrayList<>();
        List<Comet> comets;

        StarSystem(){
            // Four layers make 2200 stars in all; each layer turns at its own angle step per
            // frame.
            initStars(100, 5e-5f, 1f, 1.5f);
            initStars(300, 2.5e-6f, 1f, 1.5f);
            initStars(600, 1.2e-5f, 0.5f, 1.0f);
            initStars(1200, 6e-6f, 0.5f, 1.0f);

            comets = new ArrayList<>();
        }

        void initStars(int num, float angleStep, float minSize, float maxSize){
            float centerX = width / 2f;
            float centerY = height / 2f;
            // Half the screen diagonal, so the circle reaches the corners and the rotating stars
            // still cover the whole screen.
            float maxRadius = sqrt(width * width + height * height) / 2;
            // 生成星星并计算角度和半径
            for (int i = 0; i < num; i++) {
                // 生成随机大小
                float size = random(minSize, maxSize);

                // 生成随机位置
                float x = random(centerX - maxRadius, centerX + maxRadius);
                float y = random(centerY - maxRadius, centerY + maxRadius);

                // 确保星星位置在以画面中心为圆心的圆形区域内
                while ((x - centerX) * (x - centerX) + (y - centerY) * (y - centerY) > maxRadius * maxRadius) {
                    x = random(centerX - maxRadius, centerX + maxRadius);
                    y = random(centerY - maxRadius, centerY + maxRadius);
                }
                stars.add(new Star(x, y, size, size).setAngleStep(angleStep));
            }
        }

        void onDraw(){
            // The planet shader bound by the previous frame's PlanetSystem.onDraw stays active, so
            // it is reset before drawing the stars.
            resetShader();
            texture(image);
            for(var st:stars){
                st.onDraw(255f);
            }

            for(var c:comets){
                c.onDraw();
            }

        }

        void onUpdate(){

            for(var st:stars){
                st.onUpdate();
            }

            // Removal goes through the iterator, so the list can shrink mid-loop without a
            // ConcurrentModificationException; a dead comet is dropped without a final update.
            var iterator = comets.iterator();
            while (iterator.hasNext()){
                var comet = iterator.next();
                if(comet.isDead()){
                    iterator.remove();
                }else{
                    comet.onUpdate();
                }
            }
        }

        void emitComet(int num){
            // The cap is checked only before adding: with 9 comets, a request for 5 still brings
            // the list to 14, while with 10 or more nothing is added.
            if(comets.size() >= 10){
                return;
            }
            for(int i=0; i < num; i++){
                comets.add(new Comet());
            }
            
        }

        class Star{
            float angle;
            float angleStep = 0.001f;
            float radius;
            float[] pos = {0,0};
            float[] size = {0,0};

            Star(float x, float y, float width, float height){
                pos[0] = x;
                pos[1] = y;
                size[0] = width;
                size[1] = height;
                angle = atan2(x - SketchUniverse.this.width/2f, y - SketchUniverse.this.height/2f);
                // The radius is the distance to the screen centre; onUpdate keeps the star on that
                // circle and steps its angle.
                radius = sqrt((x - SketchUniverse.this.width/2f) * (x - SketchUniverse.this.width/2f) + (y - SketchUniverse.this.height/2f) * (y - SketchUniverse.this.height/2f));
            }

            Star setAngleStep(float angleStep){
                this.angleStep = angleStep;
                return this;
            }

            void onDraw(float alpha){
                // Off-screen stars and comet segments are skipped.
                if(pos[0] < 0 || pos[0] > width || pos[1] < 0 || pos[1] > height){
                    return;
                }
                beginShape(QUADS);
                tint(255, alpha);
                // size holds half extents, so the quad spans 2 × size around pos.
                vertex(pos[0] - size[0], pos[1]  - size[1], 0, 0);
                vertex(pos[0] + size[0], pos[1]  - size[1], image.width, 0);
                vertex(pos[0]  + size[0], pos[1]  + size[1], image.width, image.height);
                vertex(pos[0]  - size[0], pos[1] + size[1], 0, image.height);
                endShape();
            }

            void onUpdate(){
                angle += angleStep;
                pos[0] = width/2f + radius * cos(angle); 
                pos[1] = height/2f + radius * sin(angle);
            }

        }

        class Comet{
            int num = 200;
            int count = 0;
            int shinePeriod = 10;
            float starSize = 0f;
            float[] pos = {0,0};
            float[] vel = {0,0};
            List<Star> stars = new ArrayList<>();
            Comet(){
                pos[0] = random(width * 0.1f, width * 0.9f);
                pos[1] = random(height * 0.1f, height * 0.9f);
                
                float angleDegs = 0;

                int halfLoopFrameNum = 18000;
                int loopFrameNum = halfLoopFrameNum * 2;
                // Direction follows the sketch's frame count over a 36000-frame cycle: at frame
                // 9000 the angle is 9000 × 160 / 36000 - 40 = 0°, heading right, and at frame
                // 27000 it is 180°, heading left.
                int frameCount = SketchUniverse.this.frameCount % loopFrameNum;
                // 前半周期方向在-40°~40°之间，后半周期在140°~220°之间
                if(frameCount < halfLoopFrameNum){
                    angleDegs = frameCount * 80f * 2 / loopFrameNum -40 ; 
                }else{
                    angleDegs = (frameCount - loopFrameNum/2f) * 80f * 2 / loopFrameNum + 140;
                }
                

                // Speed is in pixels per frame.
                float speed = random(1, 2);
                vel[0] = speed * cos(radians(angleDegs));
                vel[1] = speed * sin(radians(angleDegs));
                initStars();
            }

            void initStars(){
                starSize = random(1.5f, 2.5f);
                float scale = 1;
                // Each trail star is 0.99 times the size of the one before, so the last of 200 is
                // about 0.99^199 ≈ 0.135 of the head size.
                for(int i=0; i < num; i++){
                    stars.add(new Star(pos[0], pos[1], starSize * scale, starSize * scale));
                    scale *= 0.99f;
                }
            }

            void onUpdate(){
                var start = stars.get(0);
                // Shine phase: for counts 0 to 10 the head grows from 0 to starSize and nothing
                // moves; count itself advances in onDraw, which runs after onUpdate each frame.
                if(count <= shinePeriod){
                    start.size[0] = start.size[1] = starSize * count / shinePeriod;
                    return;
                }

                // 更新星源位置
                pos[0] += vel[0];
                pos[1] += vel[1];

                start.pos[0] = pos[0];
                start.pos[1] = pos[1];

                // 设置拖尾运动
                for(int i=1; i < num; i++){
                    float speed = 0.5f; 
                    stars.get(i).pos[0] += speed * (stars.get(i-1).pos[0] - stars.get(i).pos[0]); 
                    stars.get(i).pos[1] += speed * (stars.get(i-1).pos[1] - stars.get(i).pos[1]); 
                }   
            }   

            void onDraw(){
                if(count <= shinePeriod){
                    stars.get(0).onDraw(count * 255f / shinePeriod); 
                }else{
                    float factor = 1;
                    // Alpha falls by a factor of 0.98 per segment, down to about 255 × 0.018 ≈ 4.6
                    // at the tail end.
                    for(int i=0; i < num; i++){
                        stars.get(i).onDraw(255 * factor);
                        factor *= 0.98f;
                    }
                }

                count++;
            }

            boolean isDead(){
                // Uses the last star of the chain, so a comet stays in the list until its tail end
                // leaves the screen, not just its head.
                var end = stars.get(num-1);
                return end.pos[0] > width || end.pos[0] < 0
                    || end.pos[1] > height || end.pos[1] < 0;
            }
        }
    }
}
