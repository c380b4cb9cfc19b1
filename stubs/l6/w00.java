// Stand-in for the ad SDK's adapter creator.
package l6;

public class w00 {
}
