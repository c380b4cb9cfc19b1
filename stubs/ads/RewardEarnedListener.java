// Stand-in for the ad SDK's reward listener.
package ads;

import rewards.RewardDetails;

public interface RewardEarnedListener {

    void onUserEarnedReward(RewardDetails reward);
}
