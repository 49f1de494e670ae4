/*
 * Stand-in for libgameEngine, the game's native engine (not rebuilt here). It defines every native
 * method of Aaa; each logs its name and arguments through android.util.Log with the tag "engine".
 * gameRender returns true. It calls nothing back and computes nothing else.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static void logCall(JNIEnv *env, const char *text)
{
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "engine"), (*env)->NewStringUTF(env, text));
}

#define ENGINE(name) Java_gts_empiredefense_full_en_all_google_Aaa_##name

JNIEXPORT void JNICALL ENGINE(getObjActivity)(JNIEnv *env, jobject self, jobject activity)
{
    logCall(env, "getObjActivity()");
}

JNIEXPORT void JNICALL ENGINE(getObjSfx)(JNIEnv *env, jobject self, jobject obj)
{
    logCall(env, "getObjSfx()");
}

JNIEXPORT void JNICALL ENGINE(getObjSave)(JNIEnv *env, jobject self, jobject obj)
{
    logCall(env, "getObjSave()");
}

JNIEXPORT void JNICALL ENGINE(initGame)(JNIEnv *env, jobject self, jstring savePath)
{
    char text[1024];
    const char *path = (*env)->GetStringUTFChars(env, savePath, NULL);
    snprintf(text, sizeof text, "initGame(%s)", path);
    (*env)->ReleaseStringUTFChars(env, savePath, path);
    logCall(env, text);
}

JNIEXPORT void JNICALL ENGINE(resizeScreen)(JNIEnv *env, jobject self, jint width, jint height)
{
    char text[64];
    snprintf(text, sizeof text, "resizeScreen(%d, %d)", width, height);
    logCall(env, text);
}

JNIEXPORT jboolean JNICALL ENGINE(gameRender)(JNIEnv *env, jobject self, jintArray buffer)
{
    char text[1024] = "gameRender([";
    jsize n = (*env)->GetArrayLength(env, buffer);
    jint *values = (*env)->GetIntArrayElements(env, buffer, NULL);
    for (jsize k = 0; k < n; k++) {
        size_t used = strlen(text);
        snprintf(text + used, sizeof text - used, k ? ", %d" : "%d", values[k]);
    }
    (*env)->ReleaseIntArrayElements(env, buffer, values, JNI_ABORT);
    strncat(text, "])", sizeof text - strlen(text) - 1);
    logCall(env, text);
    return JNI_TRUE;
}

JNIEXPORT void JNICALL ENGINE(backBtnListener)(JNIEnv *env, jobject self)
{
    logCall(env, "backBtnListener()");
}

JNIEXPORT void JNICALL ENGINE(paypalComplete)(JNIEnv *env, jobject self, jint crystals)
{
    char text[64];
    snprintf(text, sizeof text, "paypalComplete(%d)", crystals);
    logCall(env, text);
}

JNIEXPORT void JNICALL ENGINE(ShareComplete)(JNIEnv *env, jobject self, jboolean success)
{
    logCall(env, success ? "ShareComplete(true)" : "ShareComplete(false)");
}
