/*
 * Bridges the GL surface to the game activity. The renderer thread calls the engine's init, resize
 * and render steps. Touches arriving on the UI thread are queued as action, x, y triples and
 * handed to the engine in one batch at the next frame. The back key goes to the engine instead of
 * closing the activity. The touch list is the only state the two threads share, so every access to
 * it is synchronized.
 */
package gts.empiredefense.full.en.all.google;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

// The game view: its renderer drives the engine, and it hands the engine the touches and the back key.
public class SpriteGLSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer
{
    Aaa game;
    // action, x, y of each touch since the last frame
    private final ArrayList<Integer> touches = new ArrayList<Integer>();

    public SpriteGLSurfaceView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // The view must be inflated inside an Aaa activity; any other context fails this cast when
        // the view is built.
        game = (Aaa) context;
        setRenderer(this);
        setFocusableInTouchMode(true);
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
        game.initGame(game.getFilesDir().getAbsolutePath());
    }

    public void onSurfaceChanged(GL10 gl, int width, int height)
    {
        game.resizeScreen(width, height);
    }

    public void onDrawFrame(GL10 gl)
    {
        int[] buffer;
        // Copying and clearing under one lock hands the engine each touch once. For example, a
        // down at (120, 45) and an up at (121, 46) give [0, 120, 45, 1, 121, 46], and the next
        // frame gets an empty array.
        synchronized (touches)
        {
            buffer = new int[touches.size()];
            for (int i = 0; i < buffer.length; i++)
            {
                buffer[i] = touches.get(i);
            }
            touches.clear();
        }
        game.gameRender(buffer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        synchronized (touches)
        {
            touches.add(event.getAction());
            touches.add((int) event.getX());
            touches.add((int) event.getY());
        }
        // Consuming every touch, including the down, keeps the rest of the gesture coming to this
        // view.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            game.backBtnListener();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
