/*
 * Shared constants; TIMEOUT_MS is 5 × 60 × 1000 = 300,000 ms, which is five minutes.
 */
package config2;

public class TimeoutConfig {

  public static final String DEFAULT_VALUE = "1";
  public static final int TIMEOUT_MS = 5 * 60 * 1000 ;

}
