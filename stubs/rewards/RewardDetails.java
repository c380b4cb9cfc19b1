// Stand-in for the ad SDK's reward item.
package rewards;

public class RewardDetails {
}
