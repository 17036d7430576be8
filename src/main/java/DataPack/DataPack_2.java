/*
 * Holds a serializable tree node: an int type tag, optional int, double and String arrays, and
 * optional child packs. Null arrays mean absent data; getters return a new empty array for them
 * and fill null slots of existing arrays in place. repair nulls any child that points back to a
 * pack on its path, and the copy constructor and toString call it first so their recursion ends.
 */
package DataPack;

import java.io.Serializable;

//数据包
//数据内容可为空
public class DataPack_2 implements Serializable {
	//数据描述符
	private int type;
	
	//数据实体
	private int[] intdata;
	private double[] doubledata;
	private String[] stringdata;
	private DataPack_2[] datapack;

	//无参构造
	public DataPack_2() {
		// -1 is also the type given to filler packs by getDataPack and setDataPack.
		type = -1;
	}
	
	//构造
	public DataPack_2(int type_){
		type = type_;
	}

	//新建副本
	//会修复环形引用
	public DataPack_2(DataPack_2 data_) {
		// This mutates the source but lets the recursive copy below end; null string and child
		// slots stay null in the copy.
		data_.repair();
		type = data_.type;
		if (data_.intdata != null) {
			intdata = new int[data_.intdata.length];
			for (int i = 0; i < data_.intdata.length; i++) {
				intdata[i] = data_.intdata[i];
			}
		} else {
			intdata = null;
		}
		if (data_.doubledata != null) {
			doubledata = new double[data_.doubledata.length];
			for (int i = 0; i < data_.doubledata.length; i++) {
				doubledata[i] = data_.doubledata[i];
			}
		} else {
			doubledata = null;
		}
		if (data_.stringdata != null) {
			stringdata = new String[data_.stringdata.length];
			for (int i = 0; i < data_.stringdata.length; i++) {
				if (data_.stringdata[i] != null) {
					stringdata[i] = new String(data_.stringdata[i]);
				}
			}
		} else {
			stringdata = null;
		}
		if (data_.datapack != null) {
			datapack = new DataPack_2[data_.datapack.length];
			for (int i = 0; i < data_.datapack.length; i++) {
				if (data_.datapack[i] != null) {
					datapack[i] = new DataPack_2(data_.datapack[i]);
				}
			}
		} else {
			datapack = null;
		}
	}
	
	//检测环形引用，并修复
	public void repair() {
		if (datapack == null) {
			return;
		} else {
			// Example: A holds B and B holds A; B.repair([A]) builds [A, B], finds its child is A
			// and nulls it.
			DataPack_2[] table = new DataPack_2[1];
			table[0] = this;
			for (int i = 0; i < datapack.length; i++) {
				for (int k = 0; k < table.length; k++) {
					if (datapack[i] == table[k]) {
						datapack[i] = null;							
					}
				}
				if (datapack[i] != null) {
					datapack[i].repair(table);
				}
			}
		}
	}
	
	//检测环形引用，并修复
	public void repair(DataPack_2[] table) {
		if (datapack == null) {
			return;
		} else {
			// Copying the path into a new array keeps siblings apart, so only ancestors count as
			// cycles; a pack shared by two siblings stays in both.
			DataPack_2[] table_ = new DataPack_2[table.length + 1];
			int i = 0;
			for (i = 0; i < table.length; i++){
				table_[i] = table[i];
			}
			table_[i] = this;
			
			for (i = 0; i < datapack.length; i++) {
				for (int k = 0; k < table_.length; k++) {
					if (datapack[i] == table_[k]) {
						datapack[i] = null;
					}
				}
				if (datapack[i] != null) {
					datapack[i].repair(table_);
				}
			}
		}
	}
	
	//转为String
	//会修复环形引用
	public String toString() {
		// Cycles are cut in this pack before printing, so printing changes the object.
		repair();
		String intstr = "",doublestr = "",stringstr = "",datapackstr = "";
		if (intdata != null) {
			intstr = "{";
			for (int i = 0; i < intdata.length; i++) {
				intstr = intstr + intdata[i] + " ";
			}
			intstr = intstr + "}";
		}
		if (doubledata != null) {
			doublestr = "{";
			for (int i = 0; i < doubledata.length; i++) {
				doublestr = doublestr + doubledata[i] + " ";
			}
			doublestr = doublestr + "}";
		}
		if (stringdata != null) {
			stringstr = "{";
			// Null strings are left out of the text.
			for (int i = 0; i < stringdata.length; i++) if (stringdata[i] != null) {
				stringstr = stringstr + stringdata[i] + " ";
			}
			stringstr = stringstr + "}";
		}
		if (datapack != null) {
			datapackstr = "{\n";
			for (int i = 0; i < datapack.length; i++) {
				if (datapack[i] != null) {
					datapackstr = datapackstr + datapack[i].toString();
				} else {
					datapackstr = datapackstr + "null\n\n";
				}
			}
			datapackstr = datapackstr + "}\n";
		}
		return new String("type:" + type + "\n" + "intdata:" + intstr
				+ "\n" + "doubledata:" + doublestr + "\n" + "stringdata:"
				+ stringstr + "\n" + "datapack:\n" + datapackstr + "\n");
	}

	//读取数据描述符
	public int getType() {
		return type;
	}

	//读取整型数据
	//返回的可以编辑
	public int[] getIntData() {
		// An absent array yields a new empty one that is not stored; otherwise the live array is
		// returned, so edits change this pack.
		if (intdata == null) {//无整型数据
			return new int[0];
		} else {
			return intdata;
		}
	}
	
	//读取浮点数据
	//返回的可以编辑
	public double[] getDoubleData() {
		if (doubledata == null) {//无浮点数据
			return new double[0];			
		} else {
			return doubledata;
		}
	}
	
	//读取字符串数据
	//返回的可以编辑
	public String[] getStringData() {
		if (stringdata == null) {//无字符串数据
			return new String[0];
		} else {
			// Null entries become empty strings in the stored array before it is returned.
			for (int i = 0; i < stringdata.length; i ++) if (stringdata[i] == null) {
				stringdata[i] = new String();
			}
			return stringdata;
		}
	}
	
	//读取子数据包
	//返回的可以编辑
	public DataPack_2[] getDataPack() {
		if (datapack == null) {//无子数据包
			return new DataPack_2[0];
		} else {
			for (int i = 0; i < datapack.length; i++) if (datapack[i] == null) {
				// Slots nulled by repair come back here as new packs of type -1.
				datapack[i] = new DataPack_2(-1);
			}
			return datapack;
		}
	}
	
	//设置数据描述符
	public void setType(int newType) {
		type = newType;
	}

	//设置整型数据
	//会认为引用有效
	public void setIntData(int[] newIntData) {
		// The caller's array is kept by reference, and null marks the data absent again.
		intdata = newIntData;
	}

	//设置浮点数据
	//会认为引用有效
	public void setDoubleData(double[] newDoubleData) {
		doubledata = newDoubleData;
	}

	//设置字符串数据
	//会认为引用有效
	public void setStringData(String[] newStringData) {
		// A null argument throws NullPointerException here; null entries in the caller's array
		// become empty strings.
		for (int i = 0; i < newStringData.length; i ++) if (newStringData[i] == null) {
			newStringData[i] = new String();
		}
		stringdata = newStringData;
	}

	//设置子数据包
	//会认为引用有效
	public void setDataPack(DataPack_2[] newDataPack) {
		// Null slots in the caller's array are filled with type -1 packs; the array is then stored
		// by reference.
		for (int i = 0; i < newDataPack.length; i ++) if (newDataPack[i] == null) {
			newDataPack[i] = new DataPack_2(-1);
		}
		datapack = newDataPack;
	}
}
