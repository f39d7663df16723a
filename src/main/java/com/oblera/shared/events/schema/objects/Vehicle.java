/*
 * Vehicle description with free-text fields and enum-typed fields. The enums' JSON names come from
 * their constants unless @SerializedName overrides them.
 */
package com.oblera.shared.events.schema.objects;

import com.google.gson.annotations.SerializedName;

public class Vehicle extends SchemaObjectWithType {
    public static enum RegistrationClass {
        passenger,
        commercial,
        other
    }

    public static enum VehicleTransmission {
        manual,
        automatic,
    }

    public static enum ChassisType {
        coupe,
        hatchback,
        mpv,
        van,
        pickup,
        sedan,
        suv,
        convertible,
        stationwagon,
        classic,
        other,
    }

    public static enum DriveWheels {
        fwd,
        rwd,
        /**
         * Java identifiers cannot start with a digit, so these constants carry their "2wd" and
         * "4wd" JSON names through the annotation.
         */
        @SerializedName("2wd") towd,
        @SerializedName("4wd") fourwd,
        awd,
        other
    }

    public static enum FuelType {
        gasoline,
        diesel,
        electricity,
        @SerializedName("natural-gas") naturalGas,
        hybrid,
        hydrogen,
        other
    }

    public static enum EngineVolumeUnit { l, cc }
    public static enum MileageUnit { km, mi }
    public static enum PowerUnit { hp, kw }

    public String manufacturer;
    public String vehicleType;
    public String model;
    public String modelSpecification;
    public String modelYear;
    public String color;
    /**
     * The numeric measures have no fixed unit; engineVolume, power and mileage are read together
     * with their matching unit fields.
     */
    public Double engineVolume;
    public EngineVolumeUnit engineVolumeUnit;
    public Integer power;
    public PowerUnit powerUnit;
    public Integer mileage;
    public MileageUnit mileageUnit;
    public VehicleTransmission vehicleTransmission;
    public FuelType fuelType;
    public Integer numberOfSeats;
    public Integer numberOfDoors;
    public RegistrationClass registrationClass;
    public DriveWheels driveWheels;
    public Integer registrationYear;
    public String registrationNumber;
    public ChassisType type;
    public String vin;
}
