/*
 * Holds numeric stage ids and error codes and joins a pair into one string key; the ids are
 * mutable static fields rather than constants, so any reassignment changes the keys built
 * afterwards.
 */
package net.lorrivex;

public class NetCodes {

    /**
     * Concatenates the two ints with an underscore, keeping a minus sign, e.g. buildKey(30, -1)
     * gives "30_-1".
     */
    public static final String buildKey(int stepId, int errorId) {
        return stepId + "_" + errorId;
    }

    public static class StageIds {
        public static int stepUnset = 0;
        public static int stepOne = 1;
        public static int stepTwo = 2;
        public static int stepThree = 3;
        public static int stepFour = 4;
        public static int stepFive = 5;
        public static int stepSix = 6;
        public static int stepSeven = 7;
        public static int stepEight = 8;
        public static int stepNine = 9;
        public static int stepTen = 10;
        public static int stepEleven = 11;
        public static int stepTwenty = 20;
        public static int stepThirty = 30;
    }

    public static class ErrorCodes {

        public static int dnsError = -1;
        public static int ioError = -50;
        public static int cancelError = -60000;
        public static int timeoutError = -7;
        public static int sslError = -506;
    }
}
