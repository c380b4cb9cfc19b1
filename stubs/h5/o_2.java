// Stand-in for the ad SDK's client registry.
package h5;

public class o_2 {

    public static final o_2 f = new o_2();
    public final m_2 b = new m_2();
}
