/*
 * The start under the host preloader: the preloader creates the Dispatcher and dispatches API ids to bridge.WdjCommander.
 * Run: mvn -B test -Dtest=PreloaderHostExample
 */
package cn.uc.gamesdk.wdj.examples;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreloaderHostExample extends HostExample {
    public PreloaderHostExample() {
        super(false);
    }
}
