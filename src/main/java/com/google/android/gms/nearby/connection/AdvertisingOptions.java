/*
 * Holds the options for advertising a device for nearby connections and carries them across
 * process boundaries as a SafeParcelable. Each of the thirty-four fields has a field id, is read
 * back through the annotated constructor and is written out in id order by writeToParcel; equals
 * and hashCode cover all of them. The nested builder a_2 fills one private instance through
 * package-level static getters and setters. Its a() method then reconciles settings that overlap:
 * an explicit medium list overrides the per-medium flags, the power level and the low-power flag
 * are derived from each other, and the connection type and the disruptive-upgrade flag are derived
 * from each other.
 */
package com.google.android.gms.nearby.connection;

import android.os.Parcel;
import android.os.ParcelUuid;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import ec.HashUtil;
import ec.Hidden;

import parcel.util.FormOptionsFetcher;

import java.util.Arrays;
import java.util.Locale;

import app.nearby.ContactDataSource;

import td.ByteEncoder;

import w.NonNull;
import w.Nullable;

@SafeParcelable.Class(creator = "AdvertisingOptionsCreator")
@SafeParcelable.Reserved(1000)
public final class AdvertisingOptions extends AbstractSafeParcelable {

    /**
     * Parcelable.Creator that rebuilds instances when a Parcel is read; it must stay public and
     * static under this name for Parcelable lookup to find it.
     */
    @NonNull
    public static final Parcelable.Creator<AdvertisingOptions> CREATOR = new AdvertisingOptionsCreator();
    /**
     * Strategy, field id 1. It is the only object field with no initializer, so it stays null
     * unless a constructor, the builder's e() or W2 sets it.
     */
    @SafeParcelable.Field(id = 1, getter = "getStrategy")
    private Strategy c;
    @SafeParcelable.Field(id = 2, getter = "getAutoUpgradeBandwidth", defaultValue = "true")
    @Hidden
    private boolean e = true;
    @SafeParcelable.Field(id = 3, getter = "getEnforceTopologyConstraints", defaultValue = "true")
    @Hidden
    private boolean n = true;
    @SafeParcelable.Field(id = 4, getter = "getEnableBluetooth", defaultValue = "true")
    @Hidden
    private boolean s = true;
    @SafeParcelable.Field(id = 5, getter = "getEnableBle", defaultValue = "true")
    @Hidden
    private boolean v = true;
    /**
     * Beacon payload for id 6. The builder's copy constructor shares the array with the source
     * object rather than copying it, and equals compares it by content.
     */
    @Nullable
    @SafeParcelable.Field(id = 6, getter = "getNearbyNotificationsBeaconData")
    private byte[] w;
    /**
     * Low-power flag. a() keeps it consistent with the power level p0: when p0 is unset it decides
     * p0, and otherwise it is recomputed from p0.
     */
    @SafeParcelable.Field(id = 7, getter = "getLowPower", defaultValue = "false")
    private boolean x = false;
    @Nullable
    @Hidden
    @SafeParcelable.Field(id = 8, getter = "getFastAdvertisementServiceUuid")
    private ParcelUuid y;
    @SafeParcelable.Field(id = 9, getter = "getEnableWifiLan", defaultValue = "true")
    @Hidden
    private boolean z = true;
    @SafeParcelable.Field(id = 10, getter = "getEnableNfc", defaultValue = "true")
    @Hidden
    private boolean A = true;
    @SafeParcelable.Field(id = 11, getter = "getEnableWifiAware", defaultValue = "true")
    @Hidden
    private boolean X = true;
    /**
     * Listening flags default to false, unlike the enable flags above, which default to true.
     */
    @SafeParcelable.Field(id = 12, getter = "getEnableBluetoothListening", defaultValue = "false")
    @Hidden
    private boolean Y = false;
    @SafeParcelable.Field(id = 13, getter = "getEnableWebRtcListening", defaultValue = "false")
    @Hidden
    private boolean Z = false;
    @SafeParcelable.Field(id = 14, getter = "getEnableUwbRanging", defaultValue = "false")
    @Hidden
    private boolean c0 = false;
    /**
     * UWB channel and preamble index both default to 0 and are carried through unchanged; no code
     * here checks their range.
     */
    @SafeParcelable.Field(id = 15, getter = "getUwbChannel", defaultValue = "0")
    @Hidden
    private int d0 = 0;
    @SafeParcelable.Field(id = 16, getter = "getUwbPreambleIndex", defaultValue = "0")
    @Hidden
    private int e0 = 0;
    @Nullable
    @SafeParcelable.Field(id = 17, getter = "getRemoteUwbAddress")
    @Hidden
    private byte[] f0;
    @SafeParcelable.Field(id = 18, getter = "getFlowId", defaultValue = "0")
    @Hidden
    private long g0 = 0;
    /**
     * Array of zzac items for id 19. It is written as a typed array, compared element by element
     * in equals, and shown with Arrays.toString.
     */
    @Hidden
    @SafeParcelable.Field(id = 19, getter = "getUwbSenderInfo")
    private zzac[] h0;
    @SafeParcelable.Field(id = 20, getter = "getEnableOutOfBandConnection", defaultValue = "false")
    @Hidden
    private boolean i0 = false;
    /**
     * Deprecated disruptive-upgrade flag. a() overwrites it from the connection type s0 whenever
     * s0 is non-zero, and reads it to pick s0 when s0 is 0.
     */
    @SafeParcelable.Field(id = 21, getter = "getDisruptiveUpgrade", defaultValue = "true")
    @Deprecated
    private boolean j0 = true;
    @SafeParcelable.Field(id = 22, getter = "getEnableWebRtcUpgrade", defaultValue = "false")
    @Hidden
    private boolean k0 = false;
    /**
     * Stable-identifier flag, default true. It is copied by the builder and parcelled, but a()
     * does not touch it.
     */
    @SafeParcelable.Field(id = 23, getter = "getUseStableIdentifiers", defaultValue = "true")
    @Hidden
    private boolean l0 = true;
    /**
     * Medium codes for advertising. When it is non-empty, a() discards six enable flags and
     * rebuilds them from these codes; null or empty leaves the flags as they were set.
     */
    @Hidden
    @SafeParcelable.Field(id = 24, getter = "getAdvertisingMediums")
    @Nullable
    private int[] m0;
    /**
     * Medium codes for upgrades. When it is non-empty, a() sets the WebRTC-upgrade flag k0 true
     * only if code 9 appears in it.
     */
    @Hidden
    @SafeParcelable.Field(id = 25, getter = "getUpgradeMediums")
    @Nullable
    private int[] n0;
    @SafeParcelable.Field(id = 26, getter = "getEnableUpgradeMediumsRankingOptimization", defaultValue = "true")
    @Hidden
    private boolean o0 = true;
    /**
     * Power level. 0 means unset, and a() replaces it with 1 or 3 from the low-power flag. Any
     * other value is kept and drives the low-power flag instead.
     */
    @SafeParcelable.Field(id = 27, getter = "getPowerLevel", defaultValue = "0")
    @Hidden
    private int p0 = 0;
    @Hidden
    @Nullable
    @SafeParcelable.Field(id = 28, getter = "getDeviceInfo")
    private byte[] q0;
    @SafeParcelable.Field(id = 29, getter = "getAllowGattConnections", defaultValue = "true")
    private boolean r0 = true;
    /**
     * Connection type, 0, 1 or 2, which I2 names BALANCED, DISRUPTIVE and NON_DISRUPTIVE. a()
     * keeps it and j0 consistent.
     */
    @SafeParcelable.Field(id = 30, getter = "getConnectionType", defaultValue = "0")
    private int s0 = 0;
    /**
     * Deprecated flag; it is copied by the builder and written to the parcel but is not shown by
     * toString.
     */
    @Deprecated
    @SafeParcelable.Field(id = 31, getter = "getEnableV3Options", defaultValue = "false")
    private boolean t0 = false;
    @SafeParcelable.Field(id = 32, getter = "getAllowBluetoothRadioToggling", defaultValue = "true")
    private boolean u0 = true;
    @SafeParcelable.Field(id = 33, getter = "getAllowWifiRadioToggling", defaultValue = "true")
    private boolean v0 = true;
    @Hidden
    @SafeParcelable.Field(id = 34, getter = "getEnableBleL2capListening", defaultValue = "true")
    private boolean w0 = true;

    /**
     * No-argument constructor; every field keeps its initializer, so c stays null.
     */
    private AdvertisingOptions() {
    }

    // Used by the builder; the argument only selects this constructor.
    AdvertisingOptions(ContactDataSource marker) {
    }

    /**
     * Sets only the strategy; every other field keeps the default from its initializer.
     */
    @Deprecated
    public AdvertisingOptions(@NonNull Strategy strategy) {
        this.c = strategy;
    }

    /**
     * Field-by-field constructor matched to the SafeParcelable ids 1 to 34. Arrays and objects are
     * stored as given, not copied, so later changes by the caller show through.
     */
    @SafeParcelable.Constructor
    AdvertisingOptions(@SafeParcelable.Param(id = 1) Strategy strategy, @SafeParcelable.Param(id = 2) boolean autoUpgradeBandwidth,
            @SafeParcelable.Param(id = 3) boolean enforceTopologyConstraints, @SafeParcelable.Param(id = 4) boolean enableBluetooth,
            @SafeParcelable.Param(id = 5) boolean enableBle, @SafeParcelable.Param(id = 6) @Nullable byte[] nearbyNotificationsBeaconData,
            @SafeParcelable.Param(id = 7) boolean lowPower, @SafeParcelable.Param(id = 8) @Nullable ParcelUuid fastAdvertisementServiceUuid,
            @SafeParcelable.Param(id = 9) boolean enableWifiLan, @SafeParcelable.Param(id = 10) boolean enableNfc,
            @SafeParcelable.Param(id = 11) boolean enableWifiAware, @SafeParcelable.Param(id = 12) boolean enableBluetoothListening,
            @SafeParcelable.Param(id = 13) boolean enableWebRtcListening, @SafeParcelable.Param(id = 14) boolean enableUwbRanging,
            @SafeParcelable.Param(id = 15) int uwbChannel, @SafeParcelable.Param(id = 16) int uwbPreambleIndex,
            @SafeParcelable.Param(id = 17) @Nullable byte[] remoteUwbAddress, @SafeParcelable.Param(id = 18) long flowId,
            @SafeParcelable.Param(id = 19) zzac[] uwbSenderInfo, @SafeParcelable.Param(id = 20) boolean enableOutOfBandConnection,
            @SafeParcelable.Param(id = 21) boolean disruptiveUpgrade, @SafeParcelable.Param(id = 22) boolean enableWebRtcUpgrade,
            @SafeParcelable.Param(id = 23) boolean useStableIdentifiers, @SafeParcelable.Param(id = 24) int[] advertisingMediums,
            @SafeParcelable.Param(id = 25) int[] upgradeMediums, @SafeParcelable.Param(id = 26) boolean enableUpgradeMediumsRankingOptimization,
            @SafeParcelable.Param(id = 27) int powerLevel, @SafeParcelable.Param(id = 28) @Nullable byte[] deviceInfo,
            @SafeParcelable.Param(id = 29) boolean allowGattConnections, @SafeParcelable.Param(id = 30) int connectionType,
            @SafeParcelable.Param(id = 31) boolean enableV3Options, @SafeParcelable.Param(id = 32) boolean allowBluetoothRadioToggling,
            @SafeParcelable.Param(id = 33) boolean allowWifiRadioToggling, @SafeParcelable.Param(id = 34) boolean enableBleL2capListening) {
        this.c = strategy;
        this.e = autoUpgradeBandwidth;
        this.n = enforceTopologyConstraints;
        this.s = enableBluetooth;
        this.v = enableBle;
        this.w = nearbyNotificationsBeaconData;
        this.x = lowPower;
        this.y = fastAdvertisementServiceUuid;
        this.z = enableWifiLan;
        this.A = enableNfc;
        this.X = enableWifiAware;
        this.Y = enableBluetoothListening;
        this.Z = enableWebRtcListening;
        this.c0 = enableUwbRanging;
        this.d0 = uwbChannel;
        this.e0 = uwbPreambleIndex;
        this.f0 = remoteUwbAddress;
        this.g0 = flowId;
        this.h0 = uwbSenderInfo;
        this.i0 = enableOutOfBandConnection;
        this.j0 = disruptiveUpgrade;
        this.k0 = enableWebRtcUpgrade;
        this.l0 = useStableIdentifiers;
        this.m0 = advertisingMediums;
        this.n0 = upgradeMediums;
        this.o0 = enableUpgradeMediumsRankingOptimization;
        this.p0 = powerLevel;
        this.q0 = deviceInfo;
        this.r0 = allowGattConnections;
        this.s0 = connectionType;
        this.t0 = enableV3Options;
        this.u0 = allowBluetoothRadioToggling;
        this.v0 = allowWifiRadioToggling;
        this.w0 = enableBleL2capListening;
    }

    /**
     * Static read accessors. Together with the static setters further down, they let the nested
     * builder reach the private fields directly. Each one returns the field as stored, so an array
     * result is the live array.
     */
    static boolean h3(AdvertisingOptions options) {
        return options.u0;
    }

    static boolean i3(AdvertisingOptions options) {
        return options.r0;
    }

    static boolean j3(AdvertisingOptions options) {
        return options.v0;
    }

    static boolean k3(AdvertisingOptions options) {
        return options.e;
    }

    static boolean l3(AdvertisingOptions options) {
        return options.j0;
    }

    static boolean m3(AdvertisingOptions options) {
        return options.v;
    }

    static boolean n3(AdvertisingOptions options) {
        return options.w0;
    }

    /**
     * Static write accessors that store the value with no checks. Settings applied this way can
     * still be changed by a() when the builder finishes.
     */
    static void N2(AdvertisingOptions options, boolean value) {
        options.X = value;
    }

    static void O2(AdvertisingOptions options, boolean value) {
        options.z = value;
    }

    static void P2(AdvertisingOptions options, boolean value) {
        options.n = value;
    }

    static void Q2(AdvertisingOptions options, ParcelUuid value) {
        options.y = value;
    }

    static void R2(AdvertisingOptions options, long value) {
        options.g0 = value;
    }

    static void S2(AdvertisingOptions options, boolean value) {
        options.x = value;
    }

    static void T2(AdvertisingOptions options, byte[] value) {
        options.w = value;
    }

    static void U2(AdvertisingOptions options, int value) {
        options.p0 = value;
    }

    static void V2(AdvertisingOptions options, byte[] value) {
        options.f0 = value;
    }

    static void W2(AdvertisingOptions options, Strategy value) {
        options.c = value;
    }

    static void X2(AdvertisingOptions options, int[] value) {
        options.n0 = value;
    }

    static void Y2(AdvertisingOptions options, boolean value) {
        options.l0 = value;
    }

    static void Z2(AdvertisingOptions options, int value) {
        options.d0 = value;
    }

    static void a3(AdvertisingOptions options, int value) {
        options.e0 = value;
    }

    static void b3(AdvertisingOptions options, zzac[] value) {
        options.h0 = value;
    }

    static void c4(AdvertisingOptions options, boolean value) {
        options.i0 = value;
    }

    static void d4(AdvertisingOptions options, boolean value) {
        options.o0 = value;
    }

    static void e4(AdvertisingOptions options, boolean value) {
        options.c0 = value;
    }

    static void f4(AdvertisingOptions options, boolean value) {
        options.t0 = value;
    }

    static void h4(AdvertisingOptions options, boolean value) {
        options.k0 = value;
    }

    /**
     * More read accessors used by the builder's copy constructor to copy one field each.
     */
    static boolean o3(AdvertisingOptions options) {
        return options.s;
    }

    static boolean p3(AdvertisingOptions options) {
        return options.Y;
    }

    static boolean q3(AdvertisingOptions options) {
        return options.A;
    }

    static boolean r3(AdvertisingOptions options) {
        return options.i0;
    }

    static int s3(AdvertisingOptions options) {
        return options.s0;
    }

    static boolean t3(AdvertisingOptions options) {
        return options.o0;
    }

    static boolean u3(AdvertisingOptions options) {
        return options.c0;
    }

    static boolean v3(AdvertisingOptions options) {
        return options.t0;
    }

    static boolean w3(AdvertisingOptions options) {
        return options.Z;
    }

    static boolean x3(AdvertisingOptions options) {
        return options.k0;
    }

    static boolean y3(AdvertisingOptions options) {
        return options.X;
    }

    static boolean z3(AdvertisingOptions options) {
        return options.z;
    }

    /**
     * Returns the raw connection type. Only instances finished by a() are guaranteed to have it
     * consistent with getDisruptiveUpgrade.
     */
    public int getConnectionType() {
        return this.s0;
    }

    @Deprecated
    public boolean getDisruptiveUpgrade() {
        return this.j0;
    }

    public boolean getLowPower() {
        return this.x;
    }

    @NonNull
    public Strategy getStrategy() {
        return this.c;
    }

    /**
     * Maps a connection-type code to a display name: 0 gives BALANCED, 1 gives DISRUPTIVE and 2
     * gives NON_DISRUPTIVE. Any other value is echoed, so 5 gives UNKNOWN_CONNECTION_TYPE(5).
     */
    @NonNull
    public static String I2(int connectionType) {
        if(connectionType != 0) {
            if(connectionType != 1) {
                if(connectionType != 2) {
                    return "UNKNOWN_CONNECTION_TYPE(" + connectionType + ")";
                }

                return "NON_DISRUPTIVE";
            }

            return "DISRUPTIVE";
        }

        return "BALANCED";
    }

    /**
     * Equality over all 34 fields in id order. Byte, int and zzac arrays are compared by content
     * through Arrays.equals, so two null arrays count as equal and null never equals an empty
     * array.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        boolean result;
        if(this == o) {
            return true;
        }

        if(!(o instanceof AdvertisingOptions)) {
            return false;
        }

        AdvertisingOptions other = (AdvertisingOptions)o;
        // The chain stops at the first differing field, and the last field w0 alone decides the
        // result once all earlier fields agree.
        if(HashUtil.equal(this.c, other.c) && HashUtil.equal(Boolean.valueOf(this.e), Boolean.valueOf(other.e)) && HashUtil.equal(Boolean.valueOf(this.n), Boolean.valueOf(other.n)) && HashUtil.equal(Boolean.valueOf(this.s), Boolean.valueOf(other.s)) && HashUtil.equal(Boolean.valueOf(this.v), Boolean.valueOf(other.v)) && Arrays.equals(this.w, other.w) && HashUtil.equal(Boolean.valueOf(this.x), Boolean.valueOf(other.x)) && HashUtil.equal(this.y, other.y) && HashUtil.equal(Boolean.valueOf(this.z), Boolean.valueOf(other.z)) && HashUtil.equal(Boolean.valueOf(this.A), Boolean.valueOf(other.A)) && HashUtil.equal(Boolean.valueOf(this.X), Boolean.valueOf(other.X)) && HashUtil.equal(Boolean.valueOf(this.Y), Boolean.valueOf(other.Y)) && HashUtil.equal(Boolean.valueOf(this.Z), Boolean.valueOf(other.Z)) && HashUtil.equal(Boolean.valueOf(this.c0), Boolean.valueOf(other.c0)) && HashUtil.equal(Integer.valueOf(this.d0), Integer.valueOf(other.d0)) && HashUtil.equal(Integer.valueOf(this.e0), Integer.valueOf(other.e0)) && Arrays.equals(this.f0, other.f0) && HashUtil.equal(Long.valueOf(this.g0), Long.valueOf(other.g0)) && Arrays.equals(this.h0, other.h0) && HashUtil.equal(Boolean.valueOf(this.i0), Boolean.valueOf(other.i0)) && HashUtil.equal(Boolean.valueOf(this.j0), Boolean.valueOf(other.j0)) && HashUtil.equal(Boolean.valueOf(this.k0), Boolean.valueOf(other.k0)) && HashUtil.equal(Boolean.valueOf(this.l0), Boolean.valueOf(other.l0)) && Arrays.equals(this.m0, other.m0) && Arrays.equals(this.n0, other.n0) && HashUtil.equal(Boolean.valueOf(this.o0), Boolean.valueOf(other.o0)) && HashUtil.equal(Integer.valueOf(this.p0), Integer.valueOf(other.p0)) && Arrays.equals(this.q0, other.q0) && HashUtil.equal(Boolean.valueOf(this.r0), Boolean.valueOf(other.r0)) && HashUtil.equal(Integer.valueOf(this.s0), Integer.valueOf(other.s0)) && HashUtil.equal(Boolean.valueOf(this.t0), Boolean.valueOf(other.t0)) && HashUtil.equal(Boolean.valueOf(this.u0), Boolean.valueOf(other.u0)) && HashUtil.equal(Boolean.valueOf(this.v0), Boolean.valueOf(other.v0))) {
            result = HashUtil.equal(Boolean.valueOf(this.w0), Boolean.valueOf(other.w0));
        }
        else {
            result = false;
        }

        return result;
    }

    /**
     * Hash that agrees with equals. Each array contributes Arrays.hashCode of its content rather
     * than its identity, so equal options built from distinct array instances hash the same.
     */
    @Override
    public int hashCode() {
        // Exactly 34 slots, one per field in id order. Adding a field means growing this array and
        // the equals chain together.
        Object[] values = new Object[34];
        values[0] = this.c;
        values[1] = Boolean.valueOf(this.e);
        values[2] = Boolean.valueOf(this.n);
        values[3] = Boolean.valueOf(this.s);
        values[4] = Boolean.valueOf(this.v);
        values[5] = Arrays.hashCode(this.w);
        values[6] = Boolean.valueOf(this.x);
        values[7] = this.y;
        values[8] = Boolean.valueOf(this.z);
        values[9] = Boolean.valueOf(this.A);
        values[10] = Boolean.valueOf(this.X);
        values[11] = Boolean.valueOf(this.Y);
        values[12] = Boolean.valueOf(this.Z);
        values[13] = Boolean.valueOf(this.c0);
        values[14] = Integer.valueOf(this.d0);
        values[15] = Integer.valueOf(this.e0);
        values[16] = Arrays.hashCode(this.f0);
        values[17] = Long.valueOf(this.g0);
        values[18] = Arrays.hashCode(this.h0);
        values[19] = Boolean.valueOf(this.i0);
        values[20] = Boolean.valueOf(this.j0);
        values[21] = Boolean.valueOf(this.k0);
        values[22] = Boolean.valueOf(this.l0);
        values[23] = Arrays.hashCode(this.m0);
        values[24] = Arrays.hashCode(this.n0);
        values[25] = Boolean.valueOf(this.o0);
        values[26] = Integer.valueOf(this.p0);
        values[27] = Arrays.hashCode(this.q0);
        values[28] = Boolean.valueOf(this.r0);
        values[29] = Integer.valueOf(this.s0);
        values[30] = Boolean.valueOf(this.t0);
        values[31] = Boolean.valueOf(this.u0);
        values[32] = Boolean.valueOf(this.v0);
        values[33] = Boolean.valueOf(this.w0);
        return HashUtil.hash(values);
    }

    /**
     * Formats with Locale.US so numbers do not change with the device locale. It lists a subset of
     * the fields: k0, m0, n0, o0, p0, t0, u0 and v0 are left out.
     */
    @Override
    @NonNull
    public String toString() {
        // Byte arrays are rendered through ByteEncoder.encode when non-null, and the zzac array
        // through Arrays.toString.
        return String.format(Locale.US, "AdvertisingOptions{strategy: %s, autoUpgradeBandwidth: %s, enforceTopologyConstraints: %s, enableBluetooth: %s, enableBle: %s, nearbyNotificationsBeaconData: %s, lowPower: %s, fastAdvertisementServiceUuid: %s, enableWifiLan: %s, enableNfc: %s, enableWifiAware: %s, enableBluetoothListening: %s, enableWebRtcListening: %s, enableUwbRanging: %s, uwbChannel: %d, uwbPreambleIndex: %d, remoteUwbAddress: %s, flowId: %d, uwbSenderInfo: %s, enableOutOfBandConnection: %s, disruptiveUpgrade: %s, useStableIdentifiers: %s, deviceInfo: %s,allowGattConnections: %s, connectionType: %d, enableBleL2capListening: %s}", new Object[]{this.c, Boolean.valueOf(this.e), Boolean.valueOf(this.n), Boolean.valueOf(this.s), Boolean.valueOf(this.v), this.w == null ? null : ByteEncoder.encode(this.w), Boolean.valueOf(this.x), this.y, Boolean.valueOf(this.z), Boolean.valueOf(this.A), Boolean.valueOf(this.X), Boolean.valueOf(this.Y), Boolean.valueOf(this.Z), Boolean.valueOf(this.c0), Integer.valueOf(this.d0), Integer.valueOf(this.e0), this.f0 == null ? "null" : ByteEncoder.encode(this.f0), Long.valueOf(this.g0), Arrays.toString(this.h0), Boolean.valueOf(this.i0), Boolean.valueOf(this.j0), Boolean.valueOf(this.l0), this.q0 == null ? null : ByteEncoder.encode(this.q0), Boolean.valueOf(this.r0), Integer.valueOf(this.s0), Boolean.valueOf(this.w0)});
    }

    /**
     * Writes every field under its SafeParcelable id between the header calls. The position
     * returned by beginObjectHeader is passed back to finishObjectHeader, so the two calls must
     * stay paired around all field writes.
     */
    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        int headerPosition = FormOptionsFetcher.beginObjectHeader(parcel);
        // Ids 1, 7, 21 and 30 are written through their public getters, which return the same
        // fields as direct access would.
        FormOptionsFetcher.writeParcelable(parcel, 1, this.getStrategy(), flags, false);
        FormOptionsFetcher.writeBoolean(parcel, 2, this.e);
        FormOptionsFetcher.writeBoolean(parcel, 3, this.n);
        FormOptionsFetcher.writeBoolean(parcel, 4, this.s);
        FormOptionsFetcher.writeBoolean(parcel, 5, this.v);
        FormOptionsFetcher.writeByteArray(parcel, 6, this.w, false);
        FormOptionsFetcher.writeBoolean(parcel, 7, this.getLowPower());
        FormOptionsFetcher.writeParcelable(parcel, 8, this.y, flags, false);
        FormOptionsFetcher.writeBoolean(parcel, 9, this.z);
        FormOptionsFetcher.writeBoolean(parcel, 10, this.A);
        FormOptionsFetcher.writeBoolean(parcel, 11, this.X);
        FormOptionsFetcher.writeBoolean(parcel, 12, this.Y);
        FormOptionsFetcher.writeBoolean(parcel, 13, this.Z);
        FormOptionsFetcher.writeBoolean(parcel, 14, this.c0);
        FormOptionsFetcher.writeInt(parcel, 15, this.d0);
        FormOptionsFetcher.writeInt(parcel, 16, this.e0);
        FormOptionsFetcher.writeByteArray(parcel, 17, this.f0, false);
        FormOptionsFetcher.writeLong(parcel, 18, this.g0);
        FormOptionsFetcher.writeTypedArray(parcel, 19, this.h0, flags, false);
        FormOptionsFetcher.writeBoolean(parcel, 20, this.i0);
        FormOptionsFetcher.writeBoolean(parcel, 21, this.getDisruptiveUpgrade());
        FormOptionsFetcher.writeBoolean(parcel, 22, this.k0);
        FormOptionsFetcher.writeBoolean(parcel, 23, this.l0);
        FormOptionsFetcher.writeIntArray(parcel, 24, this.m0, false);
        FormOptionsFetcher.writeIntArray(parcel, 25, this.n0, false);
        FormOptionsFetcher.writeBoolean(parcel, 26, this.o0);
        FormOptionsFetcher.writeInt(parcel, 27, this.p0);
        FormOptionsFetcher.writeByteArray(parcel, 28, this.q0, false);
        FormOptionsFetcher.writeBoolean(parcel, 29, this.r0);
        FormOptionsFetcher.writeInt(parcel, 30, this.getConnectionType());
        FormOptionsFetcher.writeBoolean(parcel, 31, this.t0);
        FormOptionsFetcher.writeBoolean(parcel, 32, this.u0);
        FormOptionsFetcher.writeBoolean(parcel, 33, this.v0);
        FormOptionsFetcher.writeBoolean(parcel, 34, this.w0);
        FormOptionsFetcher.finishObjectHeader(parcel, headerPosition);
    }

    /**
     * Remaining read accessors, including the object and array fields; arrays are handed out
     * without copying.
     */
    static boolean A3(AdvertisingOptions options) {
        return options.n;
    }

    static boolean B3(AdvertisingOptions options) {
        return options.x;
    }

    static boolean C3(AdvertisingOptions options) {
        return options.l0;
    }

    static byte[] D3(AdvertisingOptions options) {
        return options.q0;
    }

    static byte[] E3(AdvertisingOptions options) {
        return options.w;
    }

    static byte[] F3(AdvertisingOptions options) {
        return options.f0;
    }

    static int[] G3(AdvertisingOptions options) {
        return options.m0;
    }

    static int[] H3(AdvertisingOptions options) {
        return options.n0;
    }

    static zzac[] I3(AdvertisingOptions options) {
        return options.h0;
    }

    static int J3(AdvertisingOptions options) {
        return options.p0;
    }

    static int K3(AdvertisingOptions options) {
        return options.d0;
    }

    static int L3(AdvertisingOptions options) {
        return options.e0;
    }

    static long M3(AdvertisingOptions options) {
        return options.g0;
    }

    static ParcelUuid N3(AdvertisingOptions options) {
        return options.y;
    }

    static Strategy O3(AdvertisingOptions options) {
        return options.c;
    }

    /**
     * Remaining write accessors, also used by the copy constructor and the builder's fluent
     * setters.
     */
    static void P3(AdvertisingOptions options, int[] value) {
        options.m0 = value;
    }

    static void Q3(AdvertisingOptions options, boolean value) {
        options.u0 = value;
    }

    static void R3(AdvertisingOptions options, boolean value) {
        options.r0 = value;
    }

    static void S3(AdvertisingOptions options, boolean value) {
        options.v0 = value;
    }

    static void T3(AdvertisingOptions options, boolean value) {
        options.e = value;
    }

    static void U3(AdvertisingOptions options, int value) {
        options.s0 = value;
    }

    static void V3(AdvertisingOptions options, byte[] value) {
        options.q0 = value;
    }

    static void W3(AdvertisingOptions options, boolean value) {
        options.j0 = value;
    }

    static void X3(AdvertisingOptions options, boolean value) {
        options.v = value;
    }

    static void Y3(AdvertisingOptions options, boolean value) {
        options.w0 = value;
    }

    static void Z3(AdvertisingOptions options, boolean value) {
        options.s = value;
    }

    static void a4(AdvertisingOptions options, boolean value) {
        options.Y = value;
    }

    static void b4(AdvertisingOptions options, boolean value) {
        options.A = value;
    }

    static void g4(AdvertisingOptions options, boolean value) {
        options.Z = value;
    }
    /**
     * Builder that owns one options instance from construction onward. Its setters and a() mutate
     * that single instance, and a() returns it rather than a copy.
     */
    @SafeParcelable.Reserved(1000)
    public static final class a_2 {

        /**
         * The instance being built; it is also the object a() returns, so later builder calls keep
         * changing an already returned result.
         */
        private final AdvertisingOptions a;

        /**
         * Starts from the field initializers, so strategy is null until e() is called.
         */
        public a_2() {
            super();
            this.a = new AdvertisingOptions(((ContactDataSource)null));
        }

        /**
         * Copies every one of the 34 fields from the given options through the static accessors.
         * Arrays and the UUID are shared with the source, not duplicated, so changing one object's
         * array contents affects the other.
         */
        public a_2(@NonNull AdvertisingOptions options) {
            super();
            this.a = new AdvertisingOptions(((ContactDataSource)null));
            AdvertisingOptions.W2(this.a, AdvertisingOptions.O3(options));
            AdvertisingOptions.T3(this.a, AdvertisingOptions.k3(options));
            AdvertisingOptions.P2(this.a, AdvertisingOptions.A3(options));
            AdvertisingOptions.Z3(this.a, AdvertisingOptions.o3(options));
            AdvertisingOptions.X3(this.a, AdvertisingOptions.m3(options));
            AdvertisingOptions.T2(this.a, AdvertisingOptions.E3(options));
            AdvertisingOptions.S2(this.a, AdvertisingOptions.B3(options));
            AdvertisingOptions.Q2(this.a, AdvertisingOptions.N3(options));
            AdvertisingOptions.O2(this.a, AdvertisingOptions.z3(options));
            AdvertisingOptions.b4(this.a, AdvertisingOptions.q3(options));
            AdvertisingOptions.N2(this.a, AdvertisingOptions.y3(options));
            AdvertisingOptions.a4(this.a, AdvertisingOptions.p3(options));
            AdvertisingOptions.g4(this.a, AdvertisingOptions.w3(options));
            AdvertisingOptions.e4(this.a, AdvertisingOptions.u3(options));
            AdvertisingOptions.Z2(this.a, AdvertisingOptions.K3(options));
            AdvertisingOptions.a3(this.a, AdvertisingOptions.L3(options));
            AdvertisingOptions.V2(this.a, AdvertisingOptions.F3(options));
            AdvertisingOptions.R2(this.a, AdvertisingOptions.M3(options));
            AdvertisingOptions.b3(this.a, AdvertisingOptions.I3(options));
            AdvertisingOptions.c4(this.a, AdvertisingOptions.r3(options));
            AdvertisingOptions.W3(this.a, AdvertisingOptions.l3(options));
            AdvertisingOptions.h4(this.a, AdvertisingOptions.x3(options));
            AdvertisingOptions.Y2(this.a, AdvertisingOptions.C3(options));
            AdvertisingOptions.P3(this.a, AdvertisingOptions.G3(options));
            AdvertisingOptions.X2(this.a, AdvertisingOptions.H3(options));
            AdvertisingOptions.d4(this.a, AdvertisingOptions.t3(options));
            AdvertisingOptions.U2(this.a, AdvertisingOptions.J3(options));
            AdvertisingOptions.V3(this.a, AdvertisingOptions.D3(options));
            AdvertisingOptions.R3(this.a, AdvertisingOptions.i3(options));
            AdvertisingOptions.U3(this.a, AdvertisingOptions.s3(options));
            AdvertisingOptions.f4(this.a, AdvertisingOptions.v3(options));
            AdvertisingOptions.Q3(this.a, AdvertisingOptions.h3(options));
            AdvertisingOptions.S3(this.a, AdvertisingOptions.j3(options));
            AdvertisingOptions.Y3(this.a, AdvertisingOptions.n3(options));
        }

        /**
         * Reconciles overlapping settings in three steps and returns the built instance. The
         * medium list is applied first, then the power level against the low-power flag, then the
         * connection type against the disruptive flag. Calling a() again repeats the same
         * derivations on the same instance.
         */
        @NonNull
        public AdvertisingOptions a() {
            // Explicit advertising mediums replace the individual enable flags.
            if(this.a.m0 != null && this.a.m0.length > 0) {
                this.a.v = false;
                this.a.s = false;
                this.a.A = false;
                this.a.X = false;
                this.a.z = false;
                this.a.Z = false;
                int i;
                for(i = 0; i < this.a.m0.length; ++i) {
                    switch(this.a.m0[i]) {
                        case 2: {
                            this.a.s = true;
                            continue;
                        }
                        case 4: {
                            this.a.v = true;
                            continue;
                        }
                        case 5: {
                            this.a.z = true;
                            continue;
                        }
                        case 6: {
                            this.a.X = true;
                            continue;
                        }
                        case 7: {
                            this.a.A = true;
                            continue;
                        }
                        case 9: {
                            this.a.Z = true;
                            continue;
                        }
                        // Code 11 is accepted but sets no flag.
                        case 11: {
                            continue;
                        }
                        default: {
                            new StringBuilder().append("Illegal advertising medium ").append(this.a.m0[i]);
                        }
                    }
                }
            }

            // An upgrade list turns the WebRTC-upgrade flag off unless code 9 is present. For
            // example, {5} gives false and {5, 9} gives true, while a null or empty list keeps
            // whatever was set earlier.
            if(this.a.n0 != null && this.a.n0.length > 0) {
                this.a.k0 = false;
                for(int i = 0; i < this.a.n0.length; ++i) {
                    if(this.a.n0[i] == 9) {
                        this.a.k0 = true;
                        break;
                    }
                }
            }

            // An unset power level of 0 is derived from the low-power flag: true gives 1 and false
            // gives 3. A non-zero level instead sets low power to true for anything but 3, so
            // level 2 means low power and level 3 does not.
            if(this.a.p0 == 0) {
                AdvertisingOptions current = this.a;
                int powerLevel = AdvertisingOptions.B3(this.a) ? 1 : 3;
                AdvertisingOptions.U2(current, powerLevel);
            }
            else {
                this.a.x = this.a.p0 != 3;
            }

            // With connection type 0, clearing the disruptive flag switches the type to 2
            // (NON_DISRUPTIVE), while a set flag keeps BALANCED. Any non-zero type wins over the
            // flag: 1 sets it true and 2 sets it false.
            if(AdvertisingOptions.s3(this.a) == 0) {
                if(!AdvertisingOptions.l3(this.a)) {
                    AdvertisingOptions.U3(this.a, 2);
                }
            }
            else {
                AdvertisingOptions current = this.a;
                boolean disruptive = AdvertisingOptions.s3(this.a) == 1 ? true : false;
                AdvertisingOptions.W3(current, disruptive);
            }

            return this.a;
        }

        /**
         * Stores the connection type as given. a() later uses it to override the disruptive flag
         * when it is non-zero.
         */
        @NonNull
        public a_2 b(int connectionType) {
            AdvertisingOptions.U3(this.a, connectionType);
            return this;
        }

        /**
         * Sets the deprecated disruptive flag. It only takes effect when the connection type is
         * left at 0 before a() runs.
         */
        @Deprecated
        @NonNull
        public a_2 c(boolean disruptiveUpgrade) {
            AdvertisingOptions.W3(this.a, disruptiveUpgrade);
            return this;
        }

        /**
         * Sets low power. The value only decides the power level when no non-zero level is
         * present, and otherwise a() overwrites it.
         */
        @NonNull
        public a_2 d(boolean lowPower) {
            AdvertisingOptions.S2(this.a, lowPower);
            return this;
        }

        /**
         * Sets the strategy, the one field with no default value.
         */
        @NonNull
        public a_2 e(@NonNull Strategy strategy) {
            AdvertisingOptions.W2(this.a, strategy);
            return this;
        }
    }
}
