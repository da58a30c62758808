/*
 * Stand-in data, not part of the app: the bus lines and stations of one city, shared by the map
 * SDK stand-in (stubs/sdk) and the bus data server stand-in (stubs/server). The app's asset
 * database src/main/assets/bus.mp3 holds the same line ids, names and stations.
 */
package standin;

import java.util.ArrayList;

public final class City {

	public static final class Station {
		public final String name;
		public final double lng, lat;

		Station(String name, double lng, double lat) {
			this.name = name;
			this.lng = lng;
			this.lat = lat;
		}
	}

	public static final class Line {
		public final int id;
		public final String name, info;
		public final Station[] stops;
		/** buses[direction] lists {stop index in that direction, minutes since it reached it}. */
		public final int[][][] buses;

		Line(int id, String name, String info, int[][][] buses, String... stopNames) {
			this.id = id;
			this.name = name;
			this.info = info;
			this.buses = buses;
			stops = new Station[stopNames.length];
			for (int i = 0; i < stopNames.length; i++) {
				stops[i] = station(stopNames[i]);
			}
		}

		public int indexOf(Station s) {
			for (int i = 0; i < stops.length; i++) {
				if (stops[i] == s) {
					return i;
				}
			}
			return -1;
		}
	}

	public static final Station[] STATIONS = {
			new Station("无锡火车站", 120.3050, 31.5880),
			new Station("崇安寺", 120.3050, 31.5790),
			new Station("三阳广场", 120.3010, 31.5750),
			new Station("南禅寺", 120.3080, 31.5650),
			new Station("清名桥", 120.3110, 31.5560),
			new Station("太湖广场", 120.2990, 31.5490),
			new Station("市民中心", 120.3520, 31.5330),
			new Station("蠡湖公园", 120.2830, 31.5330),
			new Station("鼋头渚", 120.2240, 31.5180),
			new Station("梅园", 120.2380, 31.5590),
			new Station("惠山古镇", 120.2800, 31.5850),
			new Station("江南大学", 120.2700, 31.4860) };

	public static final Line[] LINES = {
			new Line(1, "1路", "首班6:00 末班21:30;票价1元|空调车2元",
					new int[][][] { { { 0, 1 }, { 3, 4 } }, { { 2, 2 } } },
					"无锡火车站", "崇安寺", "三阳广场", "南禅寺", "清名桥", "太湖广场"),
			new Line(2, "2路", "首班6:30 末班20:00;票价1元",
					new int[][][] { { { 1, 3 } }, {} },
					"惠山古镇", "三阳广场", "崇安寺", "市民中心"),
			new Line(11, "11路", "首班5:50 末班22:00;票价2元|刷卡九折",
					new int[][][] { { { 1, 4 }, { 4, 2 } }, { { 2, 3 } } },
					"无锡火车站", "三阳广场", "惠山古镇", "梅园", "鼋头渚", "蠡湖公园", "太湖广场", "市民中心"),
			new Line(20, "20路", "首班7:00 末班19:00;票价1元",
					new int[][][] { {}, { { 1, 1 } } },
					"太湖广场", "蠡湖公园", "江南大学", "鼋头渚") };

	private City() {
	}

	public static Station station(String name) {
		for (Station s : STATIONS) {
			if (s.name.equals(name)) {
				return s;
			}
		}
		return null;
	}

	/** Stations whose name contains the text. */
	public static ArrayList<Station> matching(String text) {
		ArrayList<Station> found = new ArrayList<Station>();
		for (Station s : STATIONS) {
			if (text != null && text.length() > 0 && s.name.contains(text)) {
				found.add(s);
			}
		}
		return found;
	}

	/** The names of the lines that stop at a station, joined by ';'. */
	public static String linesThrough(Station s) {
		StringBuilder names = new StringBuilder();
		for (Line line : LINES) {
			if (line.indexOf(s) >= 0) {
				names.append(names.length() > 0 ? ";" : "").append(line.name);
			}
		}
		return names.toString();
	}

	/** Great-circle distance in metres. */
	public static double distance(double lng1, double lat1, double lng2, double lat2) {
		double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
		double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dp / 2) * Math.sin(dp / 2)
				+ Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	public static double distance(Station a, Station b) {
		return distance(a.lng, a.lat, b.lng, b.lat);
	}
}
