/*
 * Plays short sound clips and 1000 ms vibrations. voiceMusic releases the previous SoundPool,
 * builds a new one, loads a raw resource and plays it once loading completes; voice and
 * voiceAddFloatWindowData only choose the resource. vibrate picks the vibration API by SDK level.
 * The latest pool and vibrator are kept in static fields so that cancel can release the sound and
 * stop the vibration. isAppForeground passes the package name to ProcessUtils.
 */
package com.calmeno.zqcf.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.calmeno.zqcf.common.R;
import com.calmeno.zqcf.common.utils.ProcessUtils;

public class VoiceVibrateUtils {

    //震动时间
    public final static int GAME_VIBRATE = 1000;

    //同时响声数量
    public final static int GAME_VOICE = 5;

    /**
     * Holds the pool from the latest voiceMusic call; voiceRelease releases it but does not set
     * the field to null.
     */
    private static SoundPool mSoundPoll;
    private static AudioManager audioManager;
    private static Vibrator vibrator;

    public static void voice(Context context) {
        voiceMusic(context, R.raw.game_ball_goal);
    }

    public static void voiceAddFloatWindowData(Context context) {
        voiceMusic(context, R.raw.base_mvp_float_window);
    }

    public static void voiceMusic(Context context,int music) {
        // Resource id 0 is never valid, so it is treated as no sound.
        if (context == null || music == 0) return;
        try {
            AudioAttributes mAudioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            // A new pool is built on every call, with up to GAME_VOICE (5) simultaneous streams.
            // The previous pool is released first, so the field holds the only live pool.
            voiceRelease();
            mSoundPoll = new SoundPool.Builder()
                    .setMaxStreams(GAME_VOICE)
                    .setAudioAttributes(mAudioAttributes)
                    .build();
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Playback starts only in this callback: both volumes 1, priority 1, loop 0 (play
            // once), rate 1. load below returns before the sound is ready.
            mSoundPoll.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    try {
                        soundPool.play(sampleId, 1, 1, 1, 0, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mSoundPoll.load(context, music, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing before the first voiceMusic call.
     */
    public static void voiceRelease() {
        if (mSoundPoll != null) {
            mSoundPoll.release();
        }
    }

    public static void vibrate(Context context) {
        if (context == null) return;
        try {
            // API 21 alone uses the pattern {1000, 1000}: it waits 1000 ms, then vibrates for 1000
            // ms, and repeat -1 means no repeat. Other levels below 26 vibrate once for 1000 ms.
            // From API 26 a one-shot effect of 1000 ms is used with -1,
            // VibrationEffect.DEFAULT_AMPLITUDE.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                long[] pattern = {GAME_VIBRATE, GAME_VIBRATE};
                vibrator.vibrate(pattern, -1);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(GAME_VIBRATE);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                VibrationEffect vibrationEffect = VibrationEffect.createOneShot(GAME_VIBRATE, -1);
                vibrator.vibrate(vibrationEffect);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * vibrator stays null until vibrate has fetched the service, so a cancel before then does
     * nothing.
     */
    public static void vibratorCancel() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    /**
     * Stops both the sound and the vibration.
     */
    public static void cancel() {
        voiceRelease();
        vibratorCancel();
    }

    public static boolean isAppForeground(Context context) {
        // A null context gives false.
        if (context != null) {
            return ProcessUtils.isAppForeground(context, context.getPackageName());
        }
        return false;
    }
}
