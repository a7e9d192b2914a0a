/*
 * Stand-in for the game's native library cocos2dcpp (the cocos2d-x engine and game logic are
 * not rebuilt here). It implements com.fentavik.Base's natives: it keeps the coins and items the
 * game was given and logs each grant through android.util.Log, tag "cocos2dcpp".
 */
#include <jni.h>
#include <stdio.h>

static int coins;
static int items[16];

static void game_log(JNIEnv *env, const char *text)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "cocos2dcpp"),
			(*env)->NewStringUTF(env, text));
}

JNIEXPORT jint JNICALL Java_com_fentavik_Base_cpay(JNIEnv *env, jclass cls, jint type)
{
	char text[64];
	if (type < 0 || type >= 16)
		return 0;
	items[type]++;
	snprintf(text, sizeof text, "item %d count %d", type, items[type]);
	game_log(env, text);
	return items[type];
}

JNIEXPORT void JNICALL Java_com_fentavik_Base_redeemcoin(JNIEnv *env, jclass cls, jint coin)
{
	char text[64];
	coins += coin;
	snprintf(text, sizeof text, "coins +%d total %d", coin, coins);
	game_log(env, text);
}
