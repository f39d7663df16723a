/*
 * Model linking a channel id to a legacy channel id, passed between components as a Parcelable.
 * Identity rests on id alone. The logo id, logo URL and last-modified value are all read from the
 * first entry of an attached channel list, and only the parcel constructor fills that list.
 */
package com.torlatra.app.api.v2.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LegacyChannelMapping extends BaseModel
{
	private int id;

	private int channelId;

	private int legacyChannelId;

	private List<Channel> channelArray;

	public LegacyChannelMapping()
	{
		super();
	}

	/**
	 * Each argument is stored into its matching field.
	 */
	public LegacyChannelMapping(int channelId, int id, int legacyChannelId)
	{
		super();
		this.id = id;
		this.channelId = channelId;
		this.legacyChannelId = legacyChannelId;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		if (getClass() != obj.getClass())
		{
			return false;
		}
		// Two mappings are equal when their ids match, whatever their other fields hold. hashCode
		// also uses only id, so equal objects share a hash.
		LegacyChannelMapping other = (LegacyChannelMapping) obj;
		if (id != other.id)
		{
			return false;
		}
		return true;
	}

	public int getChanneLogoId()
	{
		// Without a channel list, or with an empty one, this falls back to 0.
		if (channelArray != null && channelArray.size() > 0)
		{
			return channelArray.get(0).getLogoId();
		}
		return 0;
	}

	public String getChanneUrl()
	{
		if (channelArray != null && channelArray.size() > 0)
		{
			// Returns the first channel's logo URL, or an empty string when no channel is
			// attached.
			return channelArray.get(0).getLogoUrl();
		}
		return "";
	}

	public int getChannelId()
	{
		return channelId;
	}

	public int getId()
	{
		return id;
	}

	public String getLastModified()
	{
		if (channelArray != null && channelArray.size() > 0)
		{
			return channelArray.get(0).getLastModified();
		}
		// Returns null when no channel is attached, unlike the 0 and empty-string fallbacks of the
		// getters above.
		return null;
	}

	public int getLegacyChannelId()
	{
		return legacyChannelId;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// For example, id 7 gives a hash of 31 * 1 + 7 = 38.
		result = prime * result + id;
		return result;
	}

	public void setChannelId(int channelId)
	{
		this.channelId = channelId;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setLegacyChannelId(int legacyChannelId)
	{
		this.legacyChannelId = legacyChannelId;
	}

	protected LegacyChannelMapping(Parcel in)
	{
		// Fields are read in the same order writeToParcel writes them: id, channelId,
		// legacyChannelId, then the channel list. Changing one order without the other misreads
		// every later field.
		id = in.readInt();
		channelId = in.readInt();
		legacyChannelId = in.readInt();
		channelArray = in.createTypedArrayList(Channel.CREATOR);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(id);
		dest.writeInt(channelId);
		dest.writeInt(legacyChannelId);
		dest.writeTypedList(channelArray);
	}

	public static final Parcelable.Creator<LegacyChannelMapping> CREATOR = new Parcelable.Creator<LegacyChannelMapping>()
	{
		@Override
		public LegacyChannelMapping createFromParcel(Parcel in)
		{
			return new LegacyChannelMapping(in);
		}

		@Override
		public LegacyChannelMapping[] newArray(int size)
		{
			return new LegacyChannelMapping[size];
		}
	};
}
