// Stand-in for the ad SDK's RequestConfiguration.
package m3;

import java.util.List;

public class o {
    public final List<String> testDeviceIds;

    public o(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }
}
