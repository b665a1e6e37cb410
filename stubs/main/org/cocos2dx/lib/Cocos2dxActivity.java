/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxActivity, which is not here: an Activity whose
 * onCreate makes the game view its content. The engine itself (renderer, native loop) is not rebuilt.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Unlike the engine's class, no renderer is attached.
		setContentView(new Cocos2dxGLSurfaceView(this));
	}
}
