/*
 * The start under the host framework: the framework creates BundleApp and delivers named messages to commanders.WdjCommander.
 * Run: mvn -B test -Dtest=FrameworkHostExample
 */
package cn.uc.gamesdk.wdj.examples;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameworkHostExample extends HostExample {
    public FrameworkHostExample() {
        super(true);
    }
}
