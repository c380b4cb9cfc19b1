// Stand-in for the ad SDK's ad request.
package ads;

public class AdRequestConfig {

    public AdRequestConfig(Builder builder) {
    }

    public static class Builder {
    }
}
