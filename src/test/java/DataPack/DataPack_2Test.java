/*
 * Checks DataPack_2 on its own. A new packet's arrays start empty. Null strings read back as "",
 * and null children read back as a type -1 packet. repair and the copy constructor cut references
 * back to ancestors but keep children shared by siblings. toString cuts cycles, then prints every
 * field.
 */
package DataPack;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

//数据包的测试：建包、复制、断环、打印
class DataPack_2Test {
	//建包：未设置的数据为空数组，空字符串和空子包被补上
	@Test
	void buildGivesEmptyArraysAndFillsNulls() {
		DataPack_2 packet = new DataPack_2(7);
		assertEquals(7, packet.getType());
		assertEquals(0, packet.getIntData().length);
		assertEquals(0, packet.getDoubleData().length);
		assertEquals(0, packet.getStringData().length);
		assertEquals(0, packet.getDataPack().length);

		packet.setIntData(new int[] { 1, 2 });
		packet.setDoubleData(new double[] { 0.5 });
		packet.setStringData(new String[] { "a", null });
		packet.setDataPack(new DataPack_2[] { null });
		assertArrayEquals(new int[] { 1, 2 }, packet.getIntData());
		assertArrayEquals(new double[] { 0.5 }, packet.getDoubleData());
		assertArrayEquals(new String[] { "a", "" }, packet.getStringData());
		// A null entry in the child array comes back as a placeholder packet whose type is -1.
		assertEquals(-1, packet.getDataPack()[0].getType());
	}

	//读取时补上后来变空的字符串和子包
	@Test
	void gettersFillNullsLeftInTheStoredArrays() {
		DataPack_2 packet = new DataPack_2(1);
		packet.setStringData(new String[] { "a" });
		// The getter hands out the stored array itself, so this write reaches the packet and the
		// next read must fill the null again.
		packet.getStringData()[0] = null;
		assertEquals("", packet.getStringData()[0]);

		// The packet is its own child, so repair treats the link as a back reference and swaps in
		// a type -1 packet.
		packet.setDataPack(new DataPack_2[] { packet });
		packet.repair();
		assertEquals(-1, packet.getDataPack()[0].getType());
	}

	//深复制：先断开源中的环，副本不共享数组
	@Test
	void copyIsDeepAndCutsCyclesInTheSource() {
		DataPack_2 source = new DataPack_2(1);
		source.setIntData(new int[] { 3 });
		source.setDoubleData(new double[] { 1.5 });
		source.setStringData(new String[] { "s" });
		DataPack_2 child = new DataPack_2(2);
		child.setDataPack(new DataPack_2[] { source });
		source.setDataPack(new DataPack_2[] { child });

		DataPack_2 copy = new DataPack_2(source);
		assertEquals(source.toString(), copy.toString());
		// The back link is replaced in the source graph itself, not only in the copy.
		assertEquals(-1, child.getDataPack()[0].getType());
		assertNotSame(source.getIntData(), copy.getIntData());
		assertNotSame(source.getDoubleData(), copy.getDoubleData());
		assertNotSame(source.getStringData(), copy.getStringData());
		assertNotSame(source.getDataPack(), copy.getDataPack());
		assertNotSame(child, copy.getDataPack()[0]);
	}

	//断环：指回祖先的子包被置空，兄弟共享的子包保留
	@Test
	void repairCutsBackReferencesButKeepsSharedPackets() {
		DataPack_2 root = new DataPack_2(0);
		DataPack_2 left = new DataPack_2(1);
		DataPack_2 right = new DataPack_2(2);
		DataPack_2 shared = new DataPack_2(3);
		root.setDataPack(new DataPack_2[] { left, right });
		left.setDataPack(new DataPack_2[] { shared, root });
		right.setDataPack(new DataPack_2[] { shared });
		shared.setDataPack(new DataPack_2[] { left });

		root.repair();
		assertSame(shared, left.getDataPack()[0]);
		assertSame(shared, right.getDataPack()[0]);
		// Index 1 of left pointed at root, an ancestor, so it becomes type -1.
		assertEquals(-1, left.getDataPack()[1].getType());
		// shared 在 left 之下时指回 left 被剪断
		assertEquals(-1, shared.getDataPack()[0].getType());
	}

	//打印：整段文本，未断的环先被断开
	@Test
	void toStringPrintsTheWholePacket() {
		DataPack_2 packet = new DataPack_2(3);
		packet.setIntData(new int[] { 1, 2 });
		packet.setStringData(new String[] { "a" });
		packet.setDataPack(new DataPack_2[] { packet });
		// Each non-empty array prints its elements inside braces, with a space after each element.
		// An empty array prints nothing after its label. The cut self reference prints as null
		// between braces.
		assertEquals("type:3\nintdata:{1 2 }\ndoubledata:\nstringdata:{a }\ndatapack:\n{\nnull\n\n}\n\n",
				packet.toString());
	}
}
