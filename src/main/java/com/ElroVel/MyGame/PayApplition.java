package com.ElroVel.MyGame;

import android.app.Application;

public class PayApplition extends Application {

	@Override
	public void onCreate() {
		// Loads "megjb" when the process starts, before any activity is created and so before
		// EvneNix loads cocos2dcpp.
		System.loadLibrary("megjb");
	}

}
