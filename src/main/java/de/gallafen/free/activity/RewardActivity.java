/*
 * Ad screen that loads one rewarded ad and shows it as soon as it arrives, then shows either a
 * finished state or a retry dialog. onCreate binds the views, adds a standard banner when ads are
 * enabled and a banner unit exists, and posts a RewardLoadTask to run 200 ms later. loadRewardAd
 * clears the stored reward flag and loads an interstitial-reward or rewarded-video ad, closing the
 * screen if loading fails. onUserEarnedReward sets the flag and calls updateRewardState, which
 * also permits leaving with Back. Back, the exit handler and a failed load set the static
 * backAllowed back to false, and its value carries over to the next instance.
 */
package de.gallafen.free.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;

import actions.RewardCancelListener;
import actions.RewardLoadTask;
import actions.RewardRetryListener;
import actions.RewardShowListener;

import ads.AdLoadError;
import ads.AdRequestConfig;
import ads.BannerSize;
import ads.BannerView;
import ads.BaseBannerView;
import ads.RewardEarnedListener;

import de.holdvpnlite.app.R;

import interstitial.InterstitialRewardAd;

import loading.AdLoadHandler;

import rewarded.RewardVideoAd;

import rewards.RewardDetails;

import util.Prefs;

import tasks.ActivityTask;

/**
 * This screen shows a rewarded or interstitial-reward ad. The "session_rewards" flag in
 * Prefs.db records whether the reward was earned in this attempt, and backAllowed controls
 * whether Back may leave the screen.
 */
public class RewardActivity extends AppCompatActivity implements RewardEarnedListener {
    /**
     * Retry dialog from the most recent unfinished reward; updateRewardState builds a new one on
     * each call that finds no reward.
     */
    public AlertDialog dialog;
    public RelativeLayout rootLayout;
    public TextView rewardsText;
    public ProgressBar progressBar;
    public LottieAnimationView rocketAnimation;
    public LottieAnimationView secondRocketAnimation;
    public TextView fasterText;
    public ImageView closeButton;
    public LinearLayout adContainer;
    /**
     * Set only when a rewarded-video load succeeds and cleared to null when that load fails.
     */
    public RewardVideoAd rewardedAd;
    public InterstitialRewardAd interstitialAd;
    /**
     * Static, so it is shared by all instances and outlives each one; only updateRewardState sets
     * it to true.
     */
    public static boolean backAllowed = false;

    public final void loadRewardAd(boolean isInterstitial) {
        // Cleared before any early return, so a reward from an earlier attempt is never counted
        // for this one.
        Prefs.db.putBoolean("session_rewards", false);

        // With ads off the method returns with the flag false and backAllowed unchanged, and
        // nothing is loaded or shown.
        if (!Prefs.shouldShowAds()) {
            return;
        }


        if (isInterstitial) {
            String adUnitId = Prefs.getInterstitialRewardUnit(false);
            // Request built from an unmodified builder.
            AdRequestConfig request = new AdRequestConfig(new AdRequestConfig.Builder());
            InterstitialRewardAd.load(this, adUnitId, request, new AdLoadHandler() {
                @Override
                public void onAdLoaded(Object p1) {
                    interstitialAd = (InterstitialRewardAd) p1;
                    // The second argument is this activity in its role as RewardEarnedListener,
                    // whose onUserEarnedReward records the reward.
                    interstitialAd.show(RewardActivity.this, RewardActivity.this);
                    interstitialAd.setContentCallback(new InterstitialContentCallback(RewardActivity.this));
                }

                @Override
                public void onAdFailedToLoad(AdLoadError loadAdError) {
                    Log.e("Reward", "onAdFailedToLoad");
                    // Cleared before finishing, so the shared static does not hand a true value to
                    // the next instance.
                    backAllowed = false;
                    finish();
                }

            });

        } else {

            // Only this path also requires a non-empty Prefs.getRewardVideoUnit(true); the load
            // itself uses the unit from getRewardVideoUnit(false).
            if (!Prefs.shouldShowAds() || Prefs.getRewardVideoUnit(true).isEmpty()) {
                return;
            }

            AdRequestConfig adRequest = new AdRequestConfig(new AdRequestConfig.Builder());
            RewardVideoAd.load(this, Prefs.getRewardVideoUnit(false), adRequest, new AdLoadHandler() {

                @Override
                public void onAdFailedToLoad(AdLoadError loadAdError) {
                    Log.d("RewardVideo", loadAdError.message);
                    rewardedAd = null;
                    backAllowed = false;
                    finish();
                }

                @Override
                public void onAdLoaded(Object p1) {
                    // Casting a null result gives null, so the check below can take the not-ready
                    // branch.
                    rewardedAd = (RewardVideoAd) p1;
                    Log.d("RewardVideo", "Ad was loaded.");
                    if (rewardedAd != null) {
                        // The reward is delivered through a RewardShowListener built on this
                        // activity, not through the activity itself.
                        rewardedAd.show(RewardActivity.this, new RewardShowListener(RewardActivity.this));
                        rewardedAd.setContentCallback(new RewardedContentCallback(RewardActivity.this));
                    } else {
                        Log.d("RewardVideo", "The rewarded ad wasn't ready yet.");
                    }
                }
            });
        }
    }

    public final void updateRewardState() {
        // Set before the branch, so Back works in both outcomes; the retry dialog itself still
        // blocks Back while it is showing.
        backAllowed = true;
        // Success state: the first rocket stops and hides, the second rocket, the faster text and
        // the close button appear, and the progress bar and waiting text go away.
        if (Prefs.db.getBoolean("session_rewards")) {
            rootLayout.setBackgroundResource(R.drawable.shape_gradient_reward_done);
            rocketAnimation.pauseAnimation();
            rocketAnimation.setVisibility(View.GONE);
            secondRocketAnimation.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            rewardsText.setVisibility(View.GONE);
            fasterText.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(RewardActivity.this);

            // Not cancelable, so Back or an outside tap cannot close it; the user must pick Try
            // again or cancel, handled by RewardRetryListener and RewardCancelListener.
            builder.setCancelable(false);
            builder.setTitle("Reward not complete!");

            builder.setMessage("for speed up need to show full reward ad.");

            builder.setPositiveButton("Try again", new RewardRetryListener(this));

            builder.setNegativeButton("cancel", new RewardCancelListener(this));

            dialog = builder.create();
            // AlertDialog buttons exist only after show, so calling getButton before this line
            // would return null and the colour calls would fail.
            dialog.show();
            final Button positiveButton = (Button) dialog.getButton(
                    AlertDialog.BUTTON_POSITIVE);
            positiveButton.setTextColor(this.getResources().getColor(R.color.colorGreen));

            final Button negativeButton = (Button) dialog.getButton(
                    AlertDialog.BUTTON_NEGATIVE);
            negativeButton.setTextColor(this.getResources().getColor(R.color.colorRed));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);

        rootLayout = findViewById(R.id.rl_main);
        rewardsText = findViewById(R.id.txtRewards);
        progressBar = findViewById(R.id.process_reward);
        rocketAnimation = findViewById(R.id.rocket_sec);
        secondRocketAnimation = findViewById(R.id.rocket_sec2);
        fasterText = findViewById(R.id.txtFaster);
        closeButton = findViewById(R.id.close_connected);
        adContainer = findViewById(R.id.adLayout_ll);

        // Skipped when ads are off or no banner unit is set; the container is emptied first so it
        // holds only this banner.
        if (Prefs.shouldShowAds() && !Prefs.getBannerUnit(true).isEmpty()) {
            final BaseBannerView mAdView;
            mAdView = new BannerView(this);
            mAdView.setAdSize(BannerSize.STANDARD);
            mAdView.setAdUnitId(Prefs.getBannerUnit(false));
            adContainer.removeAllViews();
            adContainer.addView(mAdView);
            AdRequestConfig adRequest = new AdRequestConfig(new AdRequestConfig.Builder());
            mAdView.loadAd(adRequest);
            Log.e("Banner", "Listen");
        }

        // Handler() binds to the current thread's looper, here the main thread, so RewardLoadTask
        // runs on it about 200 ms after posting.
        new Handler().postDelayed(new RewardLoadTask(this), 200);
    }

    /**
     * Locks Back and clears the reward flag before the delayed ActivityTask, so nothing from this
     * attempt carries over.
     */
    public void ExitActivityCLick(View ignoredView) {
        backAllowed = false;
        Prefs.db.putBoolean("session_rewards", false);

        new Handler().postDelayed(new ActivityTask(this), 100);
    }

    @Override
    public final void onUserEarnedReward(RewardDetails p1) {
        Log.i("reward", "onUserEarnedReward");
        // The flag is written before updateRewardState, which reads it to choose the success
        // state.
        Prefs.db.putBoolean("session_rewards", true);
        updateRewardState();
    }

    @Override
    public final void onBackPressed() {
        // Leaving is allowed once: backAllowed is cleared before super finishes the screen, and
        // the reward flag is cleared afterwards. While backAllowed is false, Back only shows a
        // toast and the screen stays.
        if (backAllowed) {
            backAllowed = false;
            super.onBackPressed();
            Prefs.db.putBoolean("session_rewards", false);
        } else {
            Toast.makeText(this, "Please Wait to load reward!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.e("Reward", "Complete");
        // Replays the second rocket only while the success state is visible, for example when
        // coming back to the app after the reward; the null check guards an unbound view.
        if (secondRocketAnimation != null && secondRocketAnimation.getVisibility() == View.VISIBLE)
            secondRocketAnimation.playAnimation();
    }
}
