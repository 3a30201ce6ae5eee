/*
 * Callable that creates a DeviceInfo2 for the account component, registers it with that component
 * and returns the same instance.
 */
package unnamed;

import java.util.concurrent.Callable;

class SessionCreateCallable2 implements Callable {
  final AccountComponent accountComponent;

  SessionCreateCallable2(AccountComponent accountComponent) {
    this.accountComponent = accountComponent;
  }

  @Override
  public Object call() throws Exception {
    return createDeviceInfo();
  }

  public DeviceInfo2 createDeviceInfo() {
    DeviceInfo2 deviceInfo = new DeviceInfo2(accountComponent);
    accountComponent.register(deviceInfo);
    return deviceInfo;
  }
}
