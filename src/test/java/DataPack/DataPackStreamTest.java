/*
 * Tests the packet streams end to end by writing into a byte buffer and replaying those bytes
 * through DataPackInputStream. Packets are written with DataPackOutputStream, and plain objects
 * with ObjectOutputStream. Each test then checks what readDataPack returns or throws.
 */
package DataPack;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectOutputStream;
import java.util.Date;

import org.junit.jupiter.api.Test;

//数据包流的测试：发送与接收
class DataPackStreamTest {
	//把字节读成数据包输入流
	private static DataPackInputStream reader(ByteArrayOutputStream bytes) throws IOException {
		// Each call builds a new reader over a snapshot of the bytes written so far, so later
		// writes to the buffer are not seen.
		return new DataPackInputStream(new ByteArrayInputStream(bytes.toByteArray()));
	}

	//用普通对象流写出一个对象，再交给数据包输入流
	private static DataPackInputStream readerOf(Object object) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(object);
		// Flushing before the snapshot makes sure the object's bytes are in the buffer.
		out.flush();
		return reader(bytes);
	}

	//发送：空包不写任何东西，下一次读到下一个包
	@Test
	void writingNullWritesNothing() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataPackOutputStream out = new DataPackOutputStream(bytes);
		// This flush fixes the byte count produced by construction alone, so the comparison below
		// measures only the null write.
		out.flush();
		int headerOnly = bytes.size();
		out.writeDataPack(null);
		out.flush();
		assertEquals(headerOnly, bytes.size());
		out.writeDataPack(new DataPack_2(5));
		out.flush();
		// Reading yields type 5, so the skipped null left no record ahead of it.
		assertEquals(5, reader(bytes).readDataPack().getType());
	}

	//接收：读回的包与写出的相同
	@Test
	void readReturnsThePacketWritten() throws IOException {
		DataPack_2 packet = new DataPack_2(1);
		packet.setIntData(new int[] { 4 });
		packet.setDoubleData(new double[] { 2.5 });
		packet.setStringData(new String[] { "x" });
		packet.setDataPack(new DataPack_2[] { new DataPack_2(2) });
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataPackOutputStream out = new DataPackOutputStream(bytes);
		out.writeDataPack(packet);
		out.flush();
		assertEquals(packet.toString(), reader(bytes).readDataPack().toString());
	}

	//接收：外来的类和非数据包的顶层对象都被拒绝
	@Test
	void readRejectsForeignClassesAndNonPackets() throws IOException {
		DataPackInputStream dateReader = readerOf(new Date());
		// A Date must fail as an InvalidClassException whose message contains "Unknown protocol".
		// The String below must fail with exactly that message.
		InvalidClassException foreign = assertThrows(InvalidClassException.class, dateReader::readDataPack);
		assertTrue(foreign.getMessage().contains("Unknown protocol"));

		DataPackInputStream stringReader = readerOf("packet");
		IOException notPacket = assertThrows(IOException.class, stringReader::readDataPack);
		assertEquals("Unknown protocol", notPacket.getMessage());
	}
}
