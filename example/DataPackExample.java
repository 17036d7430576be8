/*
 * Sorts command-line words into int, double and string arrays of a type-1 packet that forms a
 * cycle with a type-2 child. It then deep-copies the packet, writes the copy into a byte buffer
 * through the packet output stream, and reads it back and prints it.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import DataPack.DataPackInputStream;
import DataPack.DataPackOutputStream;
import DataPack.DataPack_2;

//示例：建包、复制、写出、读回并打印
public class DataPackExample {
	//入口
	public static void main(String[] args) throws Exception {
		List<Integer> ints = new ArrayList<>();
		List<Double> doubles = new ArrayList<>();
		List<String> strings = new ArrayList<>();
		//按词分类：整数、浮点数、字符串
		for (String word : args) {
			// Int parsing is tried first, so "3" lands in ints, "3.5" in doubles and "abc" in
			// strings.
			try {
				ints.add(Integer.parseInt(word));
			} catch (NumberFormatException e) {
				try {
					doubles.add(Double.parseDouble(word));
				} catch (NumberFormatException e2) {
					strings.add(word);
				}
			}
		}
		DataPack_2 packet = new DataPack_2(1);
		packet.setIntData(ints.stream().mapToInt(Integer::intValue).toArray());
		packet.setDoubleData(doubles.stream().mapToDouble(Double::doubleValue).toArray());
		packet.setStringData(strings.toArray(new String[0]));
		//子包又以第一个包为子包，构成环
		DataPack_2 child = new DataPack_2(2);
		child.setDataPack(new DataPack_2[] { packet });
		packet.setDataPack(new DataPack_2[] { child });

		// The copy constructor first cuts the child's reference back to packet, then copies.
		DataPack_2 copy = new DataPack_2(packet);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (DataPackOutputStream out = new DataPackOutputStream(bytes)) {
			out.writeDataPack(copy);
		}
		try (DataPackInputStream in = new DataPackInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
			System.out.print(in.readDataPack());
		}
	}
}
