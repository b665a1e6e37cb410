/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxGLSurfaceView, which is not here. There is no GL
 * thread: queueEvent runs the event at once. getInstance() gives the latest view made.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.view.SurfaceView;

/**
 * The engine's class extends GLSurfaceView; this one has no renderer.
 */
public class Cocos2dxGLSurfaceView extends SurfaceView {

	private static Cocos2dxGLSurfaceView instance;

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		instance = this;
	}

	public static Cocos2dxGLSurfaceView getInstance() {
		return instance;
	}

	public void queueEvent(Runnable event) {
		event.run();
	}
}
