// Stand-in for the ad SDK's client API.
package h5;

public class m_2 {
}
