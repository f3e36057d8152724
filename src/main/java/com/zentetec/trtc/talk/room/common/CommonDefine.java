/*
 * Shared constants and value types for the room layer. It holds int-backed enums for network
 * quality, camera, playback device, extension type and error codes, along with result callbacks
 * and plain holders for network stats, video settings and room ids. Each int-backed enum gives its
 * code through getValue and maps a code back through fromInt. fromInt is a linear scan over
 * values() that returns a fixed per-enum default when no constant matches. The data holders expose
 * public fields and apply no validation.
 */
package com.zentetec.trtc.talk.room.common;

import annotations.Nullable;

import java.util.Objects;

public class CommonDefine {
    public enum NetworkQuality {
        UNKNOWN(0),
        EXCELLENT(1),
        GOOD(2),
        POOR(3),
        BAD(4),
        VERY_BAD(5),
        DOWN(6);

        public int mValue;

        NetworkQuality(int value) {
            this.mValue = value;
        }

        /**
         * Returns the first constant whose code matches. Any code outside 0 to 6, such as 7 or -1,
         * becomes UNKNOWN, so this never returns null.
         */
        public static NetworkQuality fromInt(int value) {
            for (NetworkQuality quality : NetworkQuality.values()) {
                if (quality.mValue == value) {
                    return quality;
                }
            }
            return UNKNOWN;
        }

        public int getValue() {
            return this.mValue;
        }
    }

    public enum Camera {
        Front(0),
        Back(1);
        public final int mValue;

        Camera(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return this.mValue;
        }

        /**
         * Unmatched codes fall back to Front, so fromInt(2) returns Front rather than failing.
         */
        public static Camera fromInt(int value) {
            for (Camera camera : Camera.values()) {
                if (camera.mValue == value) {
                    return camera;
                }
            }
            return Front;
        }
    }

    public enum AudioPlaybackDevice {
        Speakerphone(0),
        Earpiece(1);

        public final int mValue;

        AudioPlaybackDevice(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return this.mValue;
        }

        /**
         * Any code other than 1 yields Speakerphone, including unknown ones.
         */
        public static AudioPlaybackDevice fromInt(int value) {
            for (AudioPlaybackDevice device : AudioPlaybackDevice.values()) {
                if (device.mValue == value) {
                    return device;
                }
            }
            return AudioPlaybackDevice.Speakerphone;
        }
    }

    public enum ExtensionType {
        // the device manager
        DEVICE_MANAGER(1),
        // the liveList manager
        LIVE_LIST_MANAGER(2),
        // the conferenceList manager
        CONFERENCE_LIST_MANAGER(3),
        // the conferenceInvitation manager
        CONFERENCE_INVITATION_MANAGER(4),
        // the  liveLayoutManager
        LIVE_LAYOUT_MANAGER(5);

        public int mValue;

        ExtensionType(int value) {
            this.mValue = value;
        }

        /**
         * Codes start at 1, so fromInt(0) or any other unmatched value returns DEVICE_MANAGER, the
         * same result as a real code of 1.
         */
        public static ExtensionType fromInt(int value) {
            for (ExtensionType type : ExtensionType.values()) {
                if (type.mValue == value) {
                    return type;
                }
            }
            return DEVICE_MANAGER;
        }

        public int getValue() {
            return this.mValue;
        }
    }

    /**
     * Codes fall into bands. 0 is success, small negatives are general results, the -1000s cover
     * setup, and the -1100s cover camera, microphone and screen sharing. The range from -2101 to
     * -2381 covers room, user, permission, seat and messaging rules, and six-digit positives cover
     * room, seat, connection and metadata states.
     */
    public enum Error {

        SUCCESS(0),
        FAILED(-1),
        FREQ_LIMIT(-2),
        REPEAT_OPERATION(-3),
        ROOM_MISMATCH(-4),

        SDKAPPID_NOT_FOUND(-1000),
        INVALID_PARAMETER(-1001),
        SDK_NOT_INITIALIZED(-1002),
        PERMISSION_DENIED(-1003),
        REQUIRE_PAYMENT(-1004),

        CAMERA_START_FAIL(-1100),
        CAMERA_NOT_AUTHORIZED(-1101),
        CAMERA_OCCUPIED(-1102),
        CAMERA_DEVICE_EMPTY(-1103),
        MICROPHONE_START_FAIL(-1104),
        MICROPHONE_NOT_AUTHORIZED(-1105),
        MICROPHONE_OCCUPIED(-1106),
        MICROPHONE_DEVICE_EMPTY(-1107),
        GET_SCREEN_SHARING_TARGET_FAILED(-1108),
        START_SCREEN_SHARING_FAILED(-1109),

        OPERATION_INVALID_BEFORE_ENTER_ROOM(-2101),
        EXIT_NOT_SUPPORTED_FOR_ROOM_OWNER(-2102),
        OPERATION_NOT_SUPPORTED_IN_CURRENT_ROOM_TYPE(-2103),
        ROOM_ID_INVALID(-2105),
        ROOM_NAME_INVALID(-2107),
        ALREADY_IN_OTHER_ROOM(-2108),

        USER_NOT_EXIST(-2200),

        NEED_OWNER_PERMISSION(-2300),
        NEED_ADMIN_PERMISSION(-2301),
        REQUEST_NO_PERMISSION(-2310),
        REQUEST_ID_INVALID(-2311),
        REQUEST_ID_REPEAT(-2312),
        MAX_SEAT_COUNT_LIMIT(-2340),
        SEAT_INDEX_NOT_EXIST(-2344),
        OPEN_MICROPHONE_NEED_SEAT_UNLOCK(-2360),
        OPEN_MICROPHONE_NEED_PERMISSION_FROM_ADMIN(-2361),
        OPEN_CAMERA_NEED_SEAT_UNLOCK(-2370),
        OPEN_CAMERA_NEED_PERMISSION_FROM_ADMIN(-2371),
        OPEN_SCREEN_SHARE_NEED_SEAT_UNLOCK(-2372),
        OPEN_SCREEN_SHARE_NEED_PERMISSION_FROM_ADMIN(-2373),
        SEND_MESSAGE_DISABLED_FOR_ALL(-2380),
        SEND_MESSAGE_DISABLED_FOR_CURRENT(-2381),

        ROOM_NOT_SUPPORT_PRELOADING(-4001),


        ROOM_ID_OCCUPIED(100003),
        ROOM_ID_NOT_EXIST(100004),
        USER_NOT_ENTERED(100005),
        ROOM_USER_FULL(100008),
        NEED_PASSWORD(100018),
        WRONG_PASSWORD(100019),
        REQUEST_ID_CONFLICT(100102),
        SEAT_LOCKED(100200),
        SEAT_OCCUPIED(100210),
        ALREADY_IN_SEAT(100203),
        ALL_SEAT_OCCUPIED(100205),
        USER_NOT_IN_SEAT(100206),
        SEAT_NOT_SUPPORT_LINK_MIC(100211),

        ROOM_ALREADY_CONNECTED(100401),

        ROOM_CONNECTED_IN_OTHER(100403),

        MAX_CONNECTED_COUNT_LIMIT(100404),

        ROOM_METADATA_EXCEED_KEY_COUNT_LIMIT(100500),
        ROOM_METADATA_EXCEED_VALUE_SIZE_LIMIT(100501);


        public int mValue;

        Error(int value) {
            this.mValue = value;
        }

        /**
         * Every code is unique, so the first match is the only one. For example, fromInt(100203)
         * returns ALREADY_IN_SEAT even though that constant is declared after SEAT_OCCUPIED.
         */
        public static Error fromInt(int value) {
            for (Error error : Error.values()) {
                if (error.mValue == value) {
                    return error;
                }
            }
            // unknown codes are reported as FAILED
            return CommonDefine.Error.FAILED;
        }

        public int getValue() {
            return this.mValue;
        }
    }

    @Nullable
    public static Error zegoErrorToErrorCode(int errorCode) {
        return null;
    }

    /**
     * Result callback for calls that produce a value. The onError code is a raw int, which
     * Error.fromInt can turn into a constant.
     */
    public interface ValueCallback<T> {

        void onSuccess(T t);

        /**
         * @param code    error code
         * @param message error return message
         */
        void onError(int code, String message);
    }

    /**
     * Same contract as ValueCallback, for calls that report only completion.
     */
    public interface Callback {

        void onSuccess();

        /**
         * @param code    error code
         * @param message error return message
         */
        void onError(int code, String message);
    }

    /**
     * Playback callback in which each event carries the id of the stream it concerns.
     */
    public interface PlayCallback {

        void onPlaying(String streamId);

        void onLoading(String streamId);

        /**
         * @param code    error code
         * @param message error return message
         */
        void onError(String streamId, int code, String message);
    }

    public static class NetworkQualityInfo {
        public String userId;
        public NetworkQuality quality;

        @Override
        public String toString() {
            // Produces e.g. NetworkQualityInfo{userId=u1, quality=GOOD}; a null field prints as
            // null.
            return "NetworkQualityInfo{"
                    + "userId=" + userId + ", quality=" + quality + '}';
        }
    }

    /**
     * Quality plus uplink loss, downlink loss and delay for one user. The int fields are stored as
     * given, with no unit or range enforced here.
     */
    public static class NetworkInfo {
        public String userId;
        public NetworkQuality quality;
        public int upLoss;
        public int downLoss;
        public int delay;
    }

    /**
     * Holds render settings as enums only; both fields start null until set.
     */
    public static class VideoRenderParams {

        public enum  FillMode {
            Fill,
            Fit
        }

        public enum  Rotation {
            Rotation_0,
            Rotation_90,
            Rotation_180,
            Rotation_270
        }

        public FillMode fillMode;
        public Rotation rotation;
    }

    public static class VideoEncoderParams {
        public enum Resolution {
            /**
             * Each resolution carries a code from 1 to 4 in ascending size, exposed by getValue.
             * This enum has no fromInt.
             */
            Resolution_640_360(1),
            Resolution_960_540(2),
            Resolution_1280_720(3),
            Resolution_1920_1080(4);

            private int value;
            Resolution(int v)
            {
                value = v;
            }

            public int getValue()
            {
                return value;
            }
        }

        public enum ResolutionMode {
            Landscape,
            Portrait
        }

        public Resolution resolution;
        public ResolutionMode resolutionMode;
    }

    /**
     * A room id may be numeric, textual or both. Two ids match only when both forms agree, so {5,
     * null} and {5, "5"} are different rooms.
     */
    public static class RoomId {
        public int intRoomId;
        public String strRoomId;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            // Because this uses getClass rather than instanceof, a subclass instance never equals
            // a plain RoomId.
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }

            RoomId roomId = (RoomId) obj;
            // Both intRoomId and strRoomId are compared.
            return intRoomId == roomId.intRoomId && Objects.equals(strRoomId, roomId.strRoomId);
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields that equals compares, so equal ids always produce equal
            // hash codes, and a null strRoomId is handled.
            return Objects.hash(intRoomId, strRoomId);
        }

        @Override
        public String toString() {
            return "RoomId{"
                    + "intRoomId=" + intRoomId + ", strRoomId=" + strRoomId + '}';
        }
    }
}
