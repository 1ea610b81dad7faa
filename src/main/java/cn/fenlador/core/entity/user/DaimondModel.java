/*
 * Serializable record of a diamond package whose equality and hash cover all seven fields,
 * including the isChecked selection flag.
 */
package cn.fenlador.core.entity.user;

import java.io.Serializable;

public class DaimondModel implements Serializable
{
	public String id;
    public String price;
    public String amount;
    public String create_time;
    public String update_time;
    public String platform;
    /**
     * Selection state that takes part in equals and hashCode, so toggling it changes whether two
     * instances are equal and changes the hash of an instance held in a hash-based collection.
     */
    public boolean isChecked;
	
	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		// Requires an exact class match, so an instance of a subclass is never equal to a
		// DaimondModel.
		if (o == null || DaimondModel.class != o.getClass())
			return false;
		
		DaimondModel that = (DaimondModel) o;
		
		if (isChecked != that.isChecked)
			return false;
		if (id != null ? !id.equals(that.id) : that.id != null)
			return false;
		if (price != null ? !price.equals(that.price) : that.price != null)
			return false;
		if (amount != null ? !amount.equals(that.amount) : that.amount != null)
			return false;
		if (create_time != null ? !create_time.equals(that.create_time) : that.create_time != null)
			return false;
		if (update_time != null ? !update_time.equals(that.update_time) : that.update_time != null)
			return false;
		return platform != null ? platform.equals(that.platform) : that.platform == null;
	}
	
	@Override
	public int hashCode()
	{
		// A null field contributes 0, and each later field is folded in as 31 times the running
		// result plus its hash; for example, an id hash of 5 followed by a null price gives 155.
		int result = id != null ? id.hashCode() : 0;
		result = 31 * result + (price != null ? price.hashCode() : 0);
		result = 31 * result + (amount != null ? amount.hashCode() : 0);
		result = 31 * result + (create_time != null ? create_time.hashCode() : 0);
		result = 31 * result + (update_time != null ? update_time.hashCode() : 0);
		result = 31 * result + (platform != null ? platform.hashCode() : 0);
		result = 31 * result + (isChecked ? 1 : 0);
		return result;
	}
}
