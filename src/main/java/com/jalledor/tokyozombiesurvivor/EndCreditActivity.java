/*
 * Plays the ending music and auto-scrolls a credits ScrollView, swapping a background character
 * image as the scroll passes fixed fractions of its height. onCreate starts the player and a 40 ms
 * timer whose task posts each step to the UI-thread handler; each step advances the scroll,
 * recomputes height and speed, and may start a fade. Fade-outs finish in onAnimationEnd, which
 * reads intCharaNo to pick and fade in the next drawable. At the bottom the timer stops and the
 * exit button appears.
 */
package com.jalledor.tokyozombiesurvivor;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class EndCreditActivity extends Activity implements
		Animation.AnimationListener {
	/**
	 * Last image stage reached, 0 to 7; it only grows, so each threshold fires once, and
	 * onAnimationEnd reads it to choose the next drawable.
	 */
	int intCharaNo = 0;
	Animation animCharafadein;
	Animation animCharafadeout;
	Button btnExit;
	ImageView ivBackImage01;
	TextView tv01;
	ImageView iv01;
	ImageView ivBlankTop01;
	ScrollView scroll01;
	
	private MediaPlayer mp_end;
	
	Timer mTimer = null;
	Handler mHandler = new Handler();
	double dblScrollPos = 0;
	double dblScrollSpeed;
	int intScrollBottom;
	/**
	 * Track length in ms as used by the speed formula; divided by 50 it gives 3000, the divisor
	 * for the content height.
	 */
	int intMusicLength = 150000;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_endcredit);
		
		// MediaPlayer
		mp_end = MediaPlayer.create(this, R.raw.ending01);
		mp_end.setLooping(false);
		mp_end.seekTo(0);
		mp_end.start();
		// Animation
		this.animCharafadein = AnimationUtils.loadAnimation(EndCreditActivity.this, R.anim.end_fadeinchara);
		this.animCharafadein.setFillAfter(true);
		this.animCharafadein.setFillEnabled(true);
		this.animCharafadein.setAnimationListener(this);
		
		this.animCharafadeout = AnimationUtils.loadAnimation(EndCreditActivity.this, R.anim.end_fadeoutchara);
		this.animCharafadeout.setFillAfter(true);
		this.animCharafadeout.setFillEnabled(true);
		this.animCharafadeout.setAnimationListener(this);
		
		// View
		btnExit = findViewById(R.id.btnExitCredit);
		btnExit.setVisibility(View.INVISIBLE);
		
		ivBackImage01 = findViewById(R.id.endBackImage01);
		ivBackImage01.setVisibility(View.INVISIBLE);
		
		tv01 = findViewById(R.id.TextView01);
		iv01 = findViewById(R.id.Image01);
		ivBlankTop01 = findViewById(R.id.ImageBlankTop01);
		
		scroll01 = findViewById(R.id.scroll01);
		scroll01.setVerticalFadingEdgeEnabled(true);
		scroll01.setFadingEdgeLength(100);	// 下部でのグラデーションをかける長さ
		// Consuming every touch stops hand scrolling, so the timer alone drives the position.
		scroll01.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		
		// Scroll処理の開始
		mTimer = new Timer(true);
		// The timer runs on a daemon thread, so each tick posts its work to mHandler, created with
		// the activity on the main thread, where views may be touched.
		mTimer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				mHandler.post(new Runnable() {
					
					@Override
					public void run() {
						
						// The step uses the speed from the previous tick, 0 on the first, plus 1
						// pixel so the scroll still moves when the speed rounds to 0.
						dblScrollPos += dblScrollSpeed + 1;
						scroll01.scrollTo(0, (int)dblScrollPos);
						
						intScrollBottom = tv01.getHeight() + iv01.getHeight() + ivBlankTop01.getHeight();
						// Both divisions are integer: 150000/50 = 3000, so a 7500 px bottom gives
						// speed 2 and a step of 3 px per 40 ms tick, while any bottom under 3000
						// gives speed 0.
						dblScrollSpeed = intScrollBottom / (intMusicLength / 50);
						Log.d("MYLOG", "ScrollPos: " + String.valueOf((int)dblScrollPos) + " / " + String.valueOf(intScrollBottom));
						
						// イメージのフェードイン・アウトの切替
						if(dblScrollPos >= intScrollBottom * 0.2	// 01
								&& intCharaNo < 1){
							ivBackImage01.setImageResource(R.drawable.end_01);
							ivBackImage01.startAnimation(animCharafadein);
							ivBackImage01.setVisibility(View.VISIBLE);
							intCharaNo = 1;
						} else if(dblScrollPos >= intScrollBottom * 0.3	// 05
								&& intCharaNo < 2){
							// fade out → animationEndでfade in
							ivBackImage01.startAnimation(animCharafadeout);
							intCharaNo = 2;
						} else if(dblScrollPos >= intScrollBottom * 0.4	// 02
								&& intCharaNo < 3){
							ivBackImage01.startAnimation(animCharafadeout);
							intCharaNo = 3;
						} else if(dblScrollPos >= intScrollBottom * 0.5	// 06
								&& intCharaNo < 4){
							ivBackImage01.startAnimation(animCharafadeout);
							intCharaNo = 4;
						} else if(dblScrollPos >= intScrollBottom * 0.6	// 04
								&& intCharaNo < 5){
							ivBackImage01.startAnimation(animCharafadeout);
							intCharaNo = 5;
						} else if(dblScrollPos >= intScrollBottom * 0.7	// 03
								&& intCharaNo < 6){
							ivBackImage01.startAnimation(animCharafadeout);
							intCharaNo = 6;
						} else if(dblScrollPos >= intScrollBottom * 0.8	// 07
								&& intCharaNo < 7){
							ivBackImage01.startAnimation(animCharafadeout);
							intCharaNo = 7;
						}
						
						// Scrollが終了したらタイマーを終了しボタンを表示
						if(dblScrollPos >= intScrollBottom){
							Log.d("MYLOG", "Scroll END");
							btnExit.setVisibility(View.VISIBLE);
							mTimer.cancel();
						}
					}
				});
			}
		}, 40, 40);
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing the drawables drops the views' references to the images.
		iv01.setImageDrawable(null);
		ivBackImage01.setImageDrawable(null);
		ivBlankTop01.setImageDrawable(null);
		// stop the scroll timer so it does not keep posting after destruction
		if(mTimer != null){
			mTimer.cancel();
		}
		mTimer = null;
		mp_end.release();
	}
	
	public void onClickExit(View v){
		exitCreditActivity();
	}

	public void onClickSkipCredit(View v){
		exitCreditActivity();
	}
	
	public void exitCreditActivity(){
		// Cancelling a Timer that has already been cancelled has no effect, so this is fine after
		// the scroll has ended.
		mTimer.cancel();
		finish();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		// A stopped player must be prepared again before onResume can start it.
		if(mp_end.isPlaying()){
			mp_end.stop();
			try {
				mp_end.prepare();
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if(!mp_end.isPlaying()){
			// After a pause the track restarts from the beginning and then loops; on the first
			// resume it is already playing, so nothing changes.
			mp_end.setLooping(true);
			mp_end.seekTo(0);
			mp_end.start();
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if(animation == animCharafadeout){	// フェードアウトしたあとにフェードインを開始
			if(intCharaNo == 2){	// No.5のフェードアウトの場合
				ivBackImage01.setImageResource(R.drawable.end_05);
				ivBackImage01.startAnimation(animCharafadein);
			} else if(intCharaNo == 3){
				ivBackImage01.setImageResource(R.drawable.end_02);
				ivBackImage01.startAnimation(animCharafadein);
			} else if(intCharaNo == 4){
				ivBackImage01.setImageResource(R.drawable.end_06);
				ivBackImage01.startAnimation(animCharafadein);
			} else if(intCharaNo == 5){
				ivBackImage01.setImageResource(R.drawable.end_04);
				ivBackImage01.startAnimation(animCharafadein);
			} else if(intCharaNo == 6){
				ivBackImage01.setImageResource(R.drawable.end_03);
				ivBackImage01.startAnimation(animCharafadein);
			} else if(intCharaNo == 7){
				ivBackImage01.setImageResource(R.drawable.end_07);
				ivBackImage01.startAnimation(animCharafadein);
			}
		
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}
	
	@Override
	public void onAnimationStart(Animation animation) {}	
}
