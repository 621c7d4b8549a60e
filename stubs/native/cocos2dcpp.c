/*
 * Stand-in for the game's native half, libcocos2dcpp.so, which is not in the repository: each
 * native method of EvneNix and JniPay logs its name and arguments through android.util.Log with
 * the tag "cocos2dcpp". The game itself is not rebuilt.
 */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *line) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i",
			"(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dcpp"),
			(*env)->NewStringUTF(env, line));
}

/* Copies a Java string into buffer, or gives "null" for null. */
static const char *text(JNIEnv *env, jstring string, char *buffer, size_t size) {
	if (string == NULL) {
		return "null";
	}
	const char *chars = (*env)->GetStringUTFChars(env, string, NULL);
	snprintf(buffer, size, "%s", chars);
	(*env)->ReleaseStringUTFChars(env, string, chars);
	return buffer;
}

JNIEXPORT void JNICALL Java_com_ElroVel_MyGame_EvneNix_handleOnWindowFocusChanged(
		JNIEnv *env, jclass clazz, jboolean hasFocus) {
	say(env, hasFocus ? "handleOnWindowFocusChanged true" : "handleOnWindowFocusChanged false");
}

JNIEXPORT void JNICALL Java_com_ElroVel_MyGame_EvneNix_nativeSetDeviceInfo(JNIEnv *env,
		jclass clazz, jstring type, jstring os, jstring info, jstring networkType,
		jint screenW, jint screenH) {
	char a[256], b[256], c[256], d[256], line[1100];
	snprintf(line, sizeof line, "nativeSetDeviceInfo %s %s %s %s %d %d",
			text(env, type, a, sizeof a), text(env, os, b, sizeof b), text(env, info, c, sizeof c),
			text(env, networkType, d, sizeof d), screenW, screenH);
	say(env, line);
}

JNIEXPORT void JNICALL Java_com_ElroVel_MyGame_EvneNix_updateOnlinePara(JNIEnv *env,
		jclass clazz, jstring str) {
	char a[1024], line[1100];
	snprintf(line, sizeof line, "updateOnlinePara %s", text(env, str, a, sizeof a));
	say(env, line);
}

JNIEXPORT void JNICALL Java_com_ElroVel_MyGame_EvneNix_isSound(JNIEnv *env, jclass clazz,
		jboolean isSound) {
	say(env, isSound ? "isSound true" : "isSound false");
}

JNIEXPORT void JNICALL Java_com_ElroVel_MyGame_EvneNix_nativeExitGame(JNIEnv *env, jclass clazz) {
	say(env, "nativeExitGame");
}

JNIEXPORT void JNICALL Java_com_EvneNix_pay_JniPay_nativeJniPay(JNIEnv *env, jclass clazz,
		jint payCode, jint payResult) {
	char line[64];
	snprintf(line, sizeof line, "nativeJniPay %d %d", payCode, payResult);
	say(env, line);
}
