/*
 * Serializable diamond product option holding a diamond count, a face value and a checked flag.
 */
package cn.fenlador.core.entity.user;

import java.io.Serializable;

public class ProductConfigModel implements Serializable
{
	
	public String Diamond;	// 钻石数
	public String Revenue;	// 钻石面值
    public boolean isChecked;
}
