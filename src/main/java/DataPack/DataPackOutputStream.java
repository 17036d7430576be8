/*
 * Writes data packs with Java object serialization, one writeObject call per pack.
 */
package DataPack;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

//数据包输出流
public class DataPackOutputStream extends ObjectOutputStream {
	//构造函数
	public DataPackOutputStream(OutputStream out_) throws IOException {
		super(out_);
	}

	//writeObject
	public void writeDataPack(DataPack_2 data_) throws IOException {
		// A null pack writes nothing, so no record for it reaches the reader.
		if (data_ == null) {
			return;
		}
		writeObject(data_);
	}
}
