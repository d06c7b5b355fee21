// Stand-in for the ad SDK's OnInitializationCompleteListener.
package r3;

public interface c_2 {
    void a();
}
