/*
 * Table from AccountType ordinal to a small case number: ACCOUNT 1, EMAIL 2, SETTINGS 3,
 * LOCAL_ACCOUNT 4, DEVICE 5, and 0 for every other constant. Each entry is guarded so a constant
 * missing at runtime leaves its slot 0.
 */
package unnamed;

class AccountTypeSwitchMap2 {
  static final int[] $SwitchMap$unnamed$AccountType = new int[AccountType.values().length];

  static {
    try {
      $SwitchMap$unnamed$AccountType[AccountType.ACCOUNT.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$unnamed$AccountType[AccountType.EMAIL.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$unnamed$AccountType[AccountType.SETTINGS.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$unnamed$AccountType[AccountType.LOCAL_ACCOUNT.ordinal()] = 4;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$unnamed$AccountType[AccountType.DEVICE.ordinal()] = 5;
    } catch (NoSuchFieldError ignored) {
    }
  }
}
