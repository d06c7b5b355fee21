// Stand-in for the ad SDK's internal request data.
package t3;

public class l2_2 {
}
