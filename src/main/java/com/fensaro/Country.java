/*
 * Looks up the country, region or special use assigned to a three-digit barcode prefix. A static
 * initializer fills a sorted map from each range's first prefix to a CountryType holding that
 * range's bounds and name. It then copies the keys, in ascending order, into a list.
 * GetCountryName scans that list for the range starting at or below the code, checks that the code
 * falls inside it, and passes the name back through a RefObject holder.
 */
package com.fensaro;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/** 
 获取EAN、UPC条码的厂商信息
 
*/
public final class Country
{
	/**
	 * Keyed by the first prefix of each range. Because it is a TreeMap, its keys iterate in
	 * ascending order no matter the order of the put calls below; for example, 490 is put before
	 * 460 but still comes after it.
	 */
	private static TreeMap<Integer, CountryType> CountryDict = new TreeMap<Integer, CountryType>();
	/**
	 * Ascending copy of the map's keys, indexed by position so that GetCountryName can step back
	 * from the first key above a code to the range just before it.
	 */
	private static ArrayList<Integer> CountryIDs = new ArrayList<Integer>();

	/**
	 * Runs once when the class loads. Every range must be put before the key list is built at the
	 * end, since a later put would never reach CountryIDs.
	 */
	static
	{
		CountryDict.put(0, new CountryType(0, 19, "美国"));
		CountryDict.put(20, new CountryType(20, 29, "店内码"));
		CountryDict.put(30, new CountryType(30, 39, "美国(药)"));
		CountryDict.put(40, new CountryType(40, 49, "店内码"));
		CountryDict.put(50, new CountryType(50, 59, "优惠券"));
		CountryDict.put(60, new CountryType(60, 139, "美国"));
		CountryDict.put(200, new CountryType(200, 299, "店内码"));
		CountryDict.put(300, new CountryType(300, 379, "法国"));
		CountryDict.put(380, new CountryType(380, 380, "保加利亚"));
		CountryDict.put(383, new CountryType(383, 383, "斯洛文尼亚"));
		CountryDict.put(385, new CountryType(385, 385, "克罗地亚"));
		CountryDict.put(387, new CountryType(387, 387, "波黑"));
		CountryDict.put(389, new CountryType(389, 389, "黑山共和国"));
		CountryDict.put(400, new CountryType(400, 440, "德国"));
		CountryDict.put(450, new CountryType(450, 459, "日本"));
		CountryDict.put(490, new CountryType(490, 499, "日本"));
		CountryDict.put(460, new CountryType(460, 469, "俄罗斯"));
		CountryDict.put(470, new CountryType(470, 470, "吉尔吉斯斯坦"));
		CountryDict.put(471, new CountryType(471, 471, "中国台湾"));
		CountryDict.put(474, new CountryType(474, 474, "爱沙尼亚"));
		CountryDict.put(475, new CountryType(475, 475, "拉脱维亚"));
		CountryDict.put(476, new CountryType(476, 476, "阿塞拜疆"));
		CountryDict.put(477, new CountryType(477, 477, "立陶宛"));
		CountryDict.put(478, new CountryType(478, 478, "乌兹别克斯坦"));
		CountryDict.put(479, new CountryType(479, 479, "斯里兰卡"));
		CountryDict.put(480, new CountryType(480, 480, "菲律宾"));
		CountryDict.put(481, new CountryType(481, 481, "白俄罗斯"));
		CountryDict.put(482, new CountryType(482, 482, "乌克兰"));
		CountryDict.put(484, new CountryType(484, 484, "摩尔多瓦"));
		CountryDict.put(485, new CountryType(485, 485, "亚美尼亚"));
		CountryDict.put(486, new CountryType(486, 486, "格鲁吉亚"));
		CountryDict.put(487, new CountryType(487, 487, "哈萨克斯坦"));
		CountryDict.put(488, new CountryType(488, 488, "塔吉克斯坦"));
		CountryDict.put(489, new CountryType(489, 489, "中国香港特别行政区"));
		CountryDict.put(500, new CountryType(500, 509, "英国"));
		CountryDict.put(520, new CountryType(520, 521, "希腊"));
		CountryDict.put(528, new CountryType(528, 528, "黎巴嫩"));
		CountryDict.put(529, new CountryType(529, 529, "塞浦路斯"));
		CountryDict.put(530, new CountryType(530, 530, "阿尔巴尼亚"));
		CountryDict.put(531, new CountryType(531, 531, "马其顿"));
		CountryDict.put(535, new CountryType(535, 535, "马耳他"));
		CountryDict.put(539, new CountryType(539, 539, "爱尔兰"));
		CountryDict.put(540, new CountryType(540, 549, "比利时和卢森堡"));
		CountryDict.put(560, new CountryType(560, 560, "葡萄牙"));
		CountryDict.put(569, new CountryType(569, 569, "冰岛"));
		CountryDict.put(570, new CountryType(570, 579, "丹麦"));
		CountryDict.put(590, new CountryType(590, 590, "波兰"));
		CountryDict.put(594, new CountryType(594, 594, "罗马尼亚"));
		CountryDict.put(599, new CountryType(599, 599, "匈牙利"));
		CountryDict.put(600, new CountryType(600, 601, "南非"));
		CountryDict.put(603, new CountryType(603, 603, "加纳"));
		CountryDict.put(604, new CountryType(604, 604, "塞内加尔"));
		CountryDict.put(608, new CountryType(608, 608, "巴林"));
		CountryDict.put(609, new CountryType(609, 609, "毛里求斯"));
		CountryDict.put(611, new CountryType(611, 611, "摩洛哥"));
		CountryDict.put(613, new CountryType(613, 613, "阿尔及利亚"));
		CountryDict.put(615, new CountryType(615, 615, "尼日利亚"));
		CountryDict.put(616, new CountryType(616, 616, "肯尼亚"));
		CountryDict.put(618, new CountryType(618, 618, "象牙海岸"));
		CountryDict.put(619, new CountryType(619, 619, "突尼斯"));
		CountryDict.put(621, new CountryType(621, 621, "叙利亚"));
		CountryDict.put(622, new CountryType(622, 622, "埃及"));
		CountryDict.put(624, new CountryType(624, 624, "利比亚"));
		CountryDict.put(625, new CountryType(625, 625, "约旦"));
		CountryDict.put(626, new CountryType(626, 626, "伊朗"));
		CountryDict.put(628, new CountryType(628, 628, "沙特阿拉伯"));
		CountryDict.put(629, new CountryType(629, 629, "阿拉伯联合酋长国"));
		CountryDict.put(640, new CountryType(640, 649, "芬兰"));
		CountryDict.put(690, new CountryType(690, 699, "中国"));
		CountryDict.put(700, new CountryType(700, 709, "挪威"));
		CountryDict.put(729, new CountryType(729, 729, "以色列"));
		CountryDict.put(730, new CountryType(730, 739, "瑞典"));
		CountryDict.put(740, new CountryType(740, 740, "危地马拉"));
		CountryDict.put(741, new CountryType(741, 741, "萨尔瓦多"));
		CountryDict.put(742, new CountryType(742, 742, "洪都拉斯"));
		CountryDict.put(743, new CountryType(743, 743, "尼加拉瓜"));
		CountryDict.put(744, new CountryType(744, 744, "哥斯达黎加"));
		CountryDict.put(745, new CountryType(745, 745, "巴拿马"));
		CountryDict.put(746, new CountryType(746, 746, "多米尼加"));
		CountryDict.put(750, new CountryType(750, 750, "墨西哥"));
		CountryDict.put(754, new CountryType(754, 755, "加拿大"));
		CountryDict.put(759, new CountryType(759, 759, "委内瑞拉"));
		CountryDict.put(760, new CountryType(760, 769, "瑞士"));
		CountryDict.put(770, new CountryType(770, 771, "哥伦比亚"));
		CountryDict.put(773, new CountryType(773, 773, "乌拉圭"));
		CountryDict.put(775, new CountryType(775, 775, "秘鲁"));
		CountryDict.put(777, new CountryType(777, 777, "玻利维亚"));
		CountryDict.put(778, new CountryType(778, 779, "阿根廷"));
		CountryDict.put(780, new CountryType(780, 780, "智利"));
		CountryDict.put(784, new CountryType(784, 784, "巴拉圭"));
		CountryDict.put(786, new CountryType(786, 786, "厄瓜多尔"));
		CountryDict.put(789, new CountryType(789, 790, "巴西"));
		CountryDict.put(800, new CountryType(800, 839, "意大利"));
		CountryDict.put(840, new CountryType(840, 849, "西班牙"));
		CountryDict.put(850, new CountryType(850, 850, "古巴"));
		CountryDict.put(858, new CountryType(858, 858, "斯洛伐克"));
		CountryDict.put(859, new CountryType(859, 859, "捷克"));
		CountryDict.put(860, new CountryType(860, 860, "南斯拉夫"));
		CountryDict.put(865, new CountryType(865, 865, "蒙古"));
		CountryDict.put(867, new CountryType(867, 867, "朝鲜"));
		CountryDict.put(868, new CountryType(868, 869, "土耳其"));
		CountryDict.put(870, new CountryType(870, 879, "荷兰"));
		CountryDict.put(880, new CountryType(880, 880, "韩国"));
		CountryDict.put(884, new CountryType(884, 884, "柬埔寨"));
		CountryDict.put(885, new CountryType(885, 885, "泰国"));
		CountryDict.put(888, new CountryType(888, 888, "新加坡"));
		CountryDict.put(890, new CountryType(890, 890, "印度"));
		CountryDict.put(893, new CountryType(893, 893, "越南"));
		CountryDict.put(896, new CountryType(896, 896, "巴基斯坦"));
		CountryDict.put(899, new CountryType(899, 899, "印度尼西亚"));
		CountryDict.put(900, new CountryType(900, 919, "奥地利"));
		CountryDict.put(930, new CountryType(930, 939, "澳大利亚"));
		CountryDict.put(940, new CountryType(940, 949, "新西兰"));
		CountryDict.put(950, new CountryType(950, 950, "GS1总部"));
		CountryDict.put(951, new CountryType(951, 951, "GS1总部(产品电子代码)"));
		CountryDict.put(960, new CountryType(960, 969, "GS1总部(缩短码)"));
		CountryDict.put(955, new CountryType(955, 955, "马来西亚"));
		CountryDict.put(958, new CountryType(958, 958, "中国澳门特别行政区"));
		CountryDict.put(977, new CountryType(977, 977, "连续出版物"));
		CountryDict.put(978, new CountryType(978, 979, "图书"));
		CountryDict.put(980, new CountryType(980, 980, "应收票据"));
		CountryDict.put(981, new CountryType(981, 983, "普通流通券"));
		CountryDict.put(990, new CountryType(990, 999, "优惠券"));
		// Sentinel key above the largest real prefix: it gives codes 990 to 999 a greater key to
		// stop on, so they resolve to the 990 range. Its null name is never returned, because a
		// match always uses the entry before the stopping key.
		CountryDict.put(1000, new CountryType(1000, 1000, null));

		// Copies the keys in the map's ascending order, which the lookup depends on.
		for (Map.Entry<Integer, CountryType> entry : CountryDict.entrySet())
		{
		  CountryIDs.add(entry.getKey());
		}
	}

/**
 获取编码的国家或地区名
 
 @param cCode 供应商编码
 @param cCountry 国家或地区名
 @return 获取到国家或地区名则返回true 否则返回false
*/
	public static boolean GetCountryName(int cCode, RefObject<String> cCountry)
	{
		// Cleared first so that a false return never leaves a name from an earlier call in the
		// holder.
		cCountry.argvalue = "";
		// Linear scan for the first key larger than cCode; the range that could contain cCode is
		// the one starting at the key just before it.
		for (int i = 0; i < CountryIDs.size(); i++)
		{
			if (CountryIDs.get(i) > cCode)
			{
				// Expects cCode of at least 0: the smallest key is 0, so for such codes the first
				// greater key is never at index 0 and i - 1 stays a valid index.
				CountryType ct = CountryDict.get(CountryIDs.get(i - 1));
				// Ranges leave gaps, so the start key alone is not enough. For 381 the scan stops
				// at 383 and steps back to 380, whose range is 380 to 380, so it returns false.
				// For 695 it stops at 700 and steps back to 690 (690 to 699), so it returns the
				// name stored there.
				if (cCode >= ct.getMin() && cCode <= ct.getMax())
				{
					cCountry.argvalue = ct.getCountryName();
					return true;
				}
				else
				{
					// The scan returns at the first greater key, so only the range just below
					// cCode is ever tested.
					return false;
				}
			}
		}
		// Reached only when no key exceeds cCode, that is for codes of 1000 or more, which are
		// reported as not found.
		return false;
	}
}
