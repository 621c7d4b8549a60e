/*
 * Stand-in for the cocos2d-x engine's activity, which is not in the repository: it only sets the
 * view from onCreateView as the content. The engine is not rebuilt.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set directly as the content; the engine's activity nests it in a FrameLayout instead.
		setContentView(onCreateView());
	}

	public abstract Cocos2dxGLSurfaceView onCreateView();
}
