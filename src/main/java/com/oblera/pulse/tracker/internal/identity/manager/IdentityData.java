/*
 * Holds one identity snapshot in eleven public final fields, filled by a package-private
 * constructor so only classes in this package can create one. Equality and hashing cover every
 * field null-safely, so two snapshots with the same contents are interchangeable. The vendors list
 * is stored by reference, so later changes to the caller's list show up in equals, hashCode and
 * toString.
 */
package com.oblera.pulse.tracker.internal.identity.manager;

import java.util.List;

public class IdentityData {

	public final String environmentId;
	public final String jwe;
	public final String userId;
	public final String adId;
	public final String aaId;
	public final Boolean doTracking;
	public final String trackerType;
	public final String trackerVersion;
	public final String clientId;
	public final Boolean includeAdvertising;
	public final List<String> vendors;

	/**
	 * Every argument may be null and is stored as given, with no checks or copies.
	 */
	IdentityData(
					String environmentId,
					String jwe,
					String userId,
					String adId,
					String aaId,
					Boolean doTracking,
					String trackerType,
					String trackerVersion,
					String clientId,
					Boolean includeAdvertising,
					List<String> vendors
	) {
		this.environmentId = environmentId;
		this.jwe = jwe;
		this.userId = userId;
		this.adId = adId;
		this.aaId = aaId;
		this.doTracking = doTracking;
		this.trackerType = trackerType;
		this.trackerVersion = trackerVersion;
		this.clientId = clientId;
		this.includeAdvertising = includeAdvertising;
		this.vendors = vendors;
	}

	/**
	 * Two nulls count as equal and a null never equals a non-null value; the getClass check means
	 * an instance of a subclass never equals a plain IdentityData.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		IdentityData that = (IdentityData) o;

		if (environmentId != null ? !environmentId.equals(that.environmentId) : that.environmentId != null)
			return false;
		if (jwe != null ? !jwe.equals(that.jwe) : that.jwe != null) return false;
		if (userId != null ? !userId.equals(that.userId) : that.userId != null) return false;
		if (adId != null ? !adId.equals(that.adId) : that.adId != null) return false;
		if (aaId != null ? !aaId.equals(that.aaId) : that.aaId != null) return false;
		if (trackerType != null ? !trackerType.equals(that.trackerType) : that.trackerType != null) return false;
		if (trackerVersion != null ? !trackerVersion.equals(that.trackerVersion) : that.trackerVersion != null)
			return false;
		if (clientId != null ? !clientId.equals(that.clientId) : that.clientId != null) return false;
		if (includeAdvertising != null ? !includeAdvertising.equals(that.includeAdvertising) : that.includeAdvertising != null) return false;
		// List equality is element by element in order, so the same vendors in a different order
		// make the objects unequal.
		if (vendors != null ? !vendors.equals(that.vendors) : that.vendors != null) return false;
		// doTracking is compared last, and its result becomes the method's return value.
		return doTracking != null ? doTracking.equals(that.doTracking) : that.doTracking == null;

	}

	/**
	 * Folds each field's hash with the multiplier 31, with null adding 0, over the same fields as
	 * equals, so equal objects always hash alike; for example, an object whose fields are all null
	 * hashes to 0. Overflow wraps silently, as int arithmetic does.
	 */
	@Override
	public int hashCode() {
		int result = environmentId != null ? environmentId.hashCode() : 0;
		result = 31 * result + (jwe != null ? jwe.hashCode() : 0);
		result = 31 * result + (userId != null ? userId.hashCode() : 0);
		result = 31 * result + (adId != null ? adId.hashCode() : 0);
		result = 31 * result + (aaId != null ? aaId.hashCode() : 0);
		result = 31 * result + (doTracking != null ? doTracking.hashCode() : 0);
		result = 31 * result + (trackerType != null ? trackerType.hashCode() : 0);
		result = 31 * result + (trackerVersion != null ? trackerVersion.hashCode() : 0);
		result = 31 * result + (clientId != null ? clientId.hashCode() : 0);
		result = 31 * result + (includeAdvertising != null ? includeAdvertising.hashCode() : 0);
		result = 31 * result + (vendors != null ? vendors.hashCode() : 0);

		return result;
	}

	/**
	 * The first five values are wrapped in single quotes and the rest are not; the jwe and id
	 * values are printed in full.
	 */
	@Override
	public String toString() {
		return "IdentityData{" +
						"environmentId='" + environmentId + '\'' +
						", jwe='" + jwe + '\'' +
						", userId='" + userId + '\'' +
						", adId='" + adId + '\'' +
						", aaId='" + aaId + '\'' +
						", doTracking=" + doTracking +
						", trackerType=" + trackerType +
						", trackerVersion=" + trackerVersion +
						", clientId=" + clientId +
						", includeAdvertising=" + includeAdvertising +
						", vendors=" + vendors +
						'}';
	}
}
