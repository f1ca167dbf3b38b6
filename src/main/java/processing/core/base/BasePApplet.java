/*
 * Runs queued tasks on the drawing thread, tracks whether the sketch is paused, and frees graphics
 * and the particle system on destroy. Each draw() call empties a stack of Runnables filled through
 * addRunnable. onResume and onPause flip mIsPausing. mIsPausing starts true, so tasks queued with
 * the auto-pause flag before the first onResume are dropped.
 */
package processing.core.base;

import java.util.Stack;

import processing.core.PApplet;
import processing.opengl.PGraphicsOpenGL;

public class BasePApplet extends PApplet {


    public interface BaseParticleSystem {
        void update();

        void display();

        void destroy();
    }

    public interface Rendererable {
        void render();
    }


    // 用户是否暂停
    protected boolean mIsPausing = true;

    // 粒子发射器
    protected BaseParticleSystem mParticleSystem;

    private Stack<Runnable> mRunnables = new Stack<>();

    @Override
    public void onResume() {
        super.onResume();

        // 重置暂停状态
        mIsPausing = false;

    }

    @Override
    public void onPause() {
        super.onPause();

        // 设置暂停状态
        mIsPausing = true;

    }

    /**
     * The stack size is checked after each run(), so a task that queues another task during run()
     * gets it executed in the same draw pass.
     */
    @Override
    public void draw() {
        if (mRunnables.size() <= 0) {
            return;
        }

        // Runs every queued task, most recently added first
        Runnable runnable = mRunnables.pop();
        while (runnable != null) {

            runnable.run();
            if (mRunnables.size() > 0) {
                runnable = mRunnables.pop();
            } else {
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (g instanceof PGraphicsOpenGL) {
            g.dispose();
            g = null;
        }

        PGraphicsOpenGL.drainRefQueueBounded();

        if (mParticleSystem != null) {
            mParticleSystem.destroy();
        }
        mParticleSystem = null;
    }

    /**
     * When isAutoPauseHasSurface is true, the task is discarded rather than deferred while paused,
     * so it never runs after resume.
     */
    protected void addRunnable(Runnable runnable, boolean isAutoPauseHasSurface) {
        if (isAutoPauseHasSurface && mIsPausing) {
            return;
        }

        addRunnable(runnable);
    }

    protected void addRunnable(Runnable runnable) {
        mRunnables.add(runnable);
    }

    /**
     * Translating to (cord, ofsetY), transforming, then translating back makes that point the
     * pivot of the rotation and scale; pushMatrix/popMatrix keep the transform from leaking into
     * later drawing.
     */
    protected void rotateScale(Rendererable rendererable,int cord, int ofsetY, float scaleFactor, float angle) {
        pushMatrix();
        translate(cord, ofsetY);
        rotate(angle);

        scale(scaleFactor);

        translate(-cord, -ofsetY);
        rendererable.render();
        popMatrix();
    }
}
