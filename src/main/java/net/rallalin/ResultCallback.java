/*
 * Single-method callback that receives one string and two int values.
 */
package net.rallalin;

public interface ResultCallback {

    void onResult(String r, int time, int chum);

}
