/*
 * Reads data packs by Java object serialization, resolving only the classes a pack tree contains;
 * readDataPack returns one pack per call.
 */
package DataPack;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

//数据包输入流
public class DataPackInputStream extends ObjectInputStream {
	//构造函数
	public DataPackInputStream(InputStream in_) throws IOException {
		super(in_);
	}

	//只接受数据包用到的类
	@Override
	protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
		String name = desc.getName();
		// Only these six names pass; any other class named in the stream fails with
		// InvalidClassException before it is loaded.
		if (!name.equals(DataPack_2.class.getName())
				&& !name.equals(DataPack_2[].class.getName())
				&& !name.equals(int[].class.getName())
				&& !name.equals(double[].class.getName())
				&& !name.equals(String[].class.getName())
				&& !name.equals(String.class.getName())) {
			throw new InvalidClassException(name, "Unknown protocol");
		}
		return super.resolveClass(desc);
	}

	//readObject
	public DataPack_2 readDataPack() throws IOException {
		try {
			// A top-level object of another allowed type, such as a String, fails this cast and is
			// reported the same way as an unknown class.
			return (DataPack_2)readObject();
		} catch (ClassNotFoundException e) {
			throw new IOException("Unknown protocol");
		} catch (ClassCastException e) {
			throw new IOException("Unknown protocol");
		}
	}
}
