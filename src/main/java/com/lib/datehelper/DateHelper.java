/*
 * Formats the current time, measures elapsed time between timestamp strings, adds day offsets and
 * checks whether now falls inside a time window. The methods that measure elapsed time write days,
 * hours, minutes and seconds into static fields of TimeDifference and into diffDaysFloat. Their
 * callers read those fields afterwards, so the results are shared process-wide and a later
 * successful measurement overwrites an earlier one. Strings are parsed and formatted with
 * SimpleDateFormat in the device's default time zone unless the pattern carries a zone. Tracing
 * goes through Log_d.
 */
package com.lib.datehelper;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateHelper {

	private static final String LOG_TAG = "DataHelperLT";
	/**
	 * Elapsed time in fractional days; for example, 36 hours gives 1.5. It is set by the same
	 * methods as the TimeDifference fields and read by просрочено.
	 */
	private static float diffDaysFloat;

	/**
	 * The fields are static, so every instance shows the values from the most recent measurement,
	 * not from the call that created it.
	 */
	public static class TimeDifference {
		static long diffSeconds = 0;
		static long diffMinutes = 0;
		static long diffHours = 0;
		static long diffDays = 0;

		@Override
		public String toString() {
			final StringBuilder builder = new StringBuilder();

			builder.append(diffDays + " дней, ");
			builder.append(diffHours + " часов, ");
			builder.append(diffMinutes + " минут, ");
			return builder.toString();
		}
	}

	/**
	 * Получить текущее время
	 */
	public static String получитьТекущееВремя() {
		// Dashes and an underscore keep the result free of spaces and colons. The device's default
		// time zone applies.
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
		final String currentDateandTime = sdf.format(new Date());
		return currentDateandTime;

	}

	/**
	 * Получить текущее время + ss ms
	 */
	public static String получитьТекущееВремяSSS() {
		// Adds milliseconds after a colon. получитьДатуВремяСоСдвигомВдняхОтВведенной parses this
		// string back with a pattern that ends at seconds.
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss:SSS");
		final String currentDateandTime = sdf.format(new Date());
		return currentDateandTime;
	}

	/**
	 * Получить время между датами
	 *
	 * @return time difference
	 */
	public static TimeDifference получитьВремяМеждуДатами(final String DataTime1, final String DataTime2) {
		Log_d(LOG_TAG, "получитьВремяМеждуДатами---000 " + DataTime1
				+ " " + DataTime2);

		final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		final StringBuilder builder = new StringBuilder();

		final TimeDifference diff = new TimeDifference();

		try {
			final Date date1 = dateFormat.parse(DataTime1);
			final Date date2 = dateFormat.parse(DataTime2);
			// The result is date2 minus date1. If the second argument is earlier than the first,
			// every part below comes out negative, because Java integer division truncates toward
			// zero.
			final long difference = date2.getTime() - date1.getTime();

			// Example: a difference of 97,445,000 ms gives 5 s (97,445 % 60), 4 min (1,624 % 60),
			// 3 h (27 % 24) and 1 day.
			TimeDifference.diffSeconds = difference / 1000 % 60;
			TimeDifference.diffMinutes = difference / (60 * 1000) % 60;
			TimeDifference.diffHours = difference / (60 * 60 * 1000) % 24;
			TimeDifference.diffDays = difference / (24 * 60 * 60 * 1000);

			Log_d(LOG_TAG, "получитьВремяМеждуДатами---001 "
					+ builder.append(TimeDifference.diffDays + " дней, ")
							.append(TimeDifference.diffHours + " часов, ")
							.append(TimeDifference.diffMinutes + " минут, ")
							.append(TimeDifference.diffSeconds + " секунд")
							.toString());

		} catch (final ParseException e) {
			e.printStackTrace();
			// The static fields still hold an earlier call's difference, so no result is given.
			return null;
		}
		// The returned object holds no values of its own; its toString reads the static fields
		// that were just set.
		return diff;
	}

	/**
	 * Получить время с события
	 *
	 * @param dateStart дата и время с даты события
	 */
	private static void получитьВремяССобытияTmp(String dateStart) {
		// содержит кличество дней, часов и минут между двумя датами

		// HH converts hour in 24 hours format (0-23), day calculation
		final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		// The marker "1" is replaced by a fixed past start, and elapsed time is measured from that
		// instead.
		if (dateStart.equals("1")) {
			dateStart = "2000-10-10 10:10:10";
		}

		try {

			final Date d1 = format.parse(dateStart);
			// Measures from the start to now, so a start in the future gives negative values.
			final Date d2 = new Date(System.currentTimeMillis());

			// in milliseconds
			final long diff = d2.getTime() - d1.getTime();

			TimeDifference.diffSeconds = diff / 1000 % 60;
			TimeDifference.diffMinutes = diff / (60 * 1000) % 60;
			TimeDifference.diffHours = diff / (60 * 60 * 1000) % 24;
			TimeDifference.diffDays = diff / (24 * 60 * 60 * 1000);
			// Float division keeps the fraction that diffDays drops.
			DateHelper.diffDaysFloat = diff / (float) (24 * 60 * 60 * 1000);

			final StringBuilder builder = new StringBuilder();
			builder.append(TimeDifference.diffDays + " дней, ");
			builder.append(TimeDifference.diffHours + " часов, ");
			builder.append(TimeDifference.diffMinutes + " минут, ");
			builder.append(TimeDifference.diffSeconds + " секунд");

		} catch (final ParseException e) {
			e.printStackTrace();
			// An unreadable start counts as no time elapsed, not as an earlier call's difference.
			TimeDifference.diffSeconds = 0;
			TimeDifference.diffMinutes = 0;
			TimeDifference.diffHours = 0;
			TimeDifference.diffDays = 0;
			DateHelper.diffDaysFloat = 0;
		}

	}

	/**
	 * Получить время с события в виде строки
	 *
	 * @param dateStart дата и время с даты события
	 */
	public static String получитьВремяССобытия(final String dateStart) {
		final StringBuilder builder = new StringBuilder();
		// The static fields are filled first and the string is built from them afterwards, so it
		// shows zeros when dateStart cannot be parsed.
		DateHelper.получитьВремяССобытияTmp(dateStart);
		builder.append(TimeDifference.diffDays + " дней, ");
		builder.append(TimeDifference.diffHours + " часов, ");
		builder.append(TimeDifference.diffMinutes + " минут, ");
		builder.append(TimeDifference.diffSeconds + " секунд");
		Log_d(LOG_TAG, "просрочено---000 " + builder.toString());
		return builder.toString();
	}

	/**
	 * Проверить просроченность числа дней
	 *
	 * @param dateStart время старта
	 * @param datePes   число дней для проверки
	 */
	public static boolean просрочено(final String dateStart, final String datePes) {
		// The flag is never changed. It serves as the answer both for missing input and for an
		// elapsed period.
		final boolean просрочено = true;
		if (datePes == null)
			return просрочено;

		if (dateStart.length() == 0)
			return просрочено;

		DateHelper.получитьВремяССобытияTmp(dateStart);
		StringBuilder builder;
		builder = new StringBuilder();
		builder.append(TimeDifference.diffDays + " дней, ");
		builder = new StringBuilder();
		builder.append(TimeDifference.diffHours + " часов, ");
		builder = new StringBuilder();
		builder.append(TimeDifference.diffMinutes + " минут, ");
		builder = new StringBuilder();
		builder.append(TimeDifference.diffSeconds + " секунд");
		// A comma decimal separator is accepted: "1,5" becomes "1.5".
		final String str = datePes.replaceAll(",", ".");
		if (str.indexOf(".") != -1) {

			// Fractional periods are compared strictly against fractional days: after 36 hours,
			// "1,5" gives 1.5 > 1.5, which is false. A string that is not a number throws
			// NumberFormatException to the caller.
			final float fParam = Float.parseFloat(str);
			return (diffDaysFloat > fParam);
		}
		final int ppp = Integer.parseInt(str);

		// Whole periods are compared inclusively against whole days: after 36 hours diffDays is 1,
		// so "1" gives true and "2" gives false.
		if (TimeDifference.diffDays >= ppp) {
			return просрочено;
		}

		return false;
	}

	/**
	 * Получить дату время со сдвигом в днях от введеной
	 *
	 * @param datePes
	 */
	public static String получитьДатуВремяСоСдвигомВдняхОтВведенной(final String datePes) {
		String dateEnd = "";
		// The trailing ":SSS" is not in the pattern used below. SimpleDateFormat.parse(String)
		// stops after the seconds and ignores the rest, so the milliseconds are dropped.
		final String dateStart = DateHelper.получитьТекущееВремяSSS();

		dateEnd = получитьДатуВремяПросрочкиРегламента(dateStart, datePes, "yyyy-MM-dd_HH-mm-ss");
		return dateEnd;
	}

	/**
	 * Получить дату время просрочки регламента
	 */
	public static String получитьДатуВремяПросрочкиРегламента(final String регламентДатаВремя,
	                                                          final String datePes) {
		// Uses the space-and-colon pattern that получитьВремяМеждуДатами also parses.
		return DateHelper.получитьДатуВремяПросрочкиРегламента(регламентДатаВремя, datePes, "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * Получить дату время просрочки регламента
	 */
	public static String получитьДатуВремяПросрочкиРегламента(final String регламентДатаВремя,
	                                                          final String datePes, final String pattern) {

		Log_d(LOG_TAG, "получитьДатуВремяПросрочкиРегламента---000 периодВднях="
				+ datePes);

		String dateEnd = "";
		final String str = datePes.replaceAll(",", ".");
		double dateRegular = 0.0D;
		try {
			// An unparsable period leaves the offset at 0, so the result is just the start
			// reformatted.
			dateRegular = Double.parseDouble(str);
		} catch (final NumberFormatException e) {
			e.printStackTrace();
		}

		Log_d(LOG_TAG, "получитьДатуВремяПросрочкиРегламента---001 "
				+ pattern
				+ " регламентДатаВремя=" + регламентДатаВремя
				+ " " + регламентДатаВремя.length()
				+ " периодВдняхFloat="
				+ dateRegular);

		final SimpleDateFormat df = new SimpleDateFormat(pattern);
		try {
			// An empty start leaves dateEnd empty and the static fields untouched. An unparsable
			// start has the same effect through the catch below.
			if (регламентДатаВремя.length() > 0) {
				final Date date = df.parse(регламентДатаВремя);
				// Days are converted to milliseconds as a double, so fractions work: 0.5 adds
				// 43,200,000 ms, which is 12 hours.
				final double value2 = dateRegular * (24 * 60 * 60 * 1000);
				Log_d(LOG_TAG, "получитьДатуВремяПросрочкиРегламента---002 "
						+ value2);
				final long value3 = (long) (date.getTime() + value2);
				dateEnd = df.format(new Date(value3));

				final Date d2 = new Date(System.currentTimeMillis());

				// in milliseconds
				final long diff = d2.getTime() - date.getTime();

				TimeDifference.diffSeconds = diff / 1000 % 60;
				TimeDifference.diffMinutes = diff / (60 * 1000) % 60;
				TimeDifference.diffHours = diff / (60 * 60 * 1000) % 24;
				TimeDifference.diffDays = diff / (24 * 60 * 60 * 1000);
				DateHelper.diffDaysFloat = diff / (float) (24 * 60 * 60 * 1000);
			}
		} catch (final ParseException e1) {
			e1.printStackTrace();
		}

		Log_d(LOG_TAG, "получитьДатуВремяПросрочкиРегламента---005 регламентДатаВремя="
				+ регламентДатаВремя
				+ " " + TimeDifference.diffDays
				+ " diffDaysFloat=" + diffDaysFloat
				+ " " + TimeDifference.diffHours
				+ " " + TimeDifference.diffMinutes
				+ " датаВремяПросрочкиРегламента=" + dateEnd);
		return dateEnd;
	}

	/**
	 * Проверить, находится ли текущее время в промежутке
	 */
	public static boolean находитьсяВпромежктке(final String dateStart, final String dateStop) {
		// X reads the trailing "Z" as the UTC zone designator, whatever the device time zone.
		return DateHelper.находитьсяВпромежктке(dateStart, dateStop, "yyyy-MM-dd'T'HH:mm:ssX");
	}

	/**
	 * Проверить, находится ли текущее время суток в промежутке сна
	 */
	public static boolean isВремяСпать(final String dateStart, final String dateStop, final String pattern) {
		Log_d(LOG_TAG, "isВремяСпать---000 startTime=" + dateStart
				+ " endTime=" + dateStop);

		final SimpleDateFormat displayFormat = new SimpleDateFormat(pattern);

		boolean значение = false;

		try {
			// Convert date
			final String timeStr = displayFormat.format(new Date());

			Log_d(LOG_TAG, "isВремяСпать---001 текущееВремя=" + timeStr);

			// Formatting now and parsing it back keeps only the pattern's fields. With "HH:mm",
			// all three values are times of day on the same reference day, so the date is ignored.
			final long nowSecond = (displayFormat.parse(timeStr)).getTime() / 1000;

			if (dateStart == null && dateStop == null) {
				return false;
			} else {
				final long стартСост = (displayFormat.parse(dateStart)).getTime() / 1000;
				final long стопСост = (displayFormat.parse(dateStop)).getTime() / 1000;
				Log_d(LOG_TAG, "isВремяСпать---002 " + стартСост + " " + nowSecond + " " + стопСост);

				// When start is before stop, the window lies inside one day and both ends are
				// exclusive.
				if ((стартСост) < (стопСост)) {

					Log_d(LOG_TAG, "isВремяСпать---0021 ");

					if ((стартСост < nowSecond) && (nowSecond < стопСост)) {
						Log_d(LOG_TAG, "isВремяСпать---003 ");

						значение = true;
					}
				} else {
					// промежуток переходит через полночь
					Log_d(LOG_TAG, "isВремяСпать---0022 ");

					// Example window 22:00 to 07:00: at 23:00 now is past both ends, so the result
					// is true. At 06:00 now is before both ends, which the next check makes true.
					// At 12:00 now is after stop but before start, so the result is false. Equal
					// start and stop also land in this branch and match every second except that
					// one.
					if ((стопСост < nowSecond) && (nowSecond > стартСост)) {
						Log_d(LOG_TAG, "isВремяСпать---004 ");

						значение = true;
					}
					if ((стопСост > nowSecond) && (nowSecond < стартСост)) {
						Log_d(LOG_TAG, "isВремяСпать---005 ");

						значение = true;
					}

				}
			}
		} catch (final ParseException e) {
			// A parse failure, such as a bound that does not match the pattern, leaves the result
			// false.
			Log_d(LOG_TAG, "isВремяСпать---005 ERROR " + e);

			e.printStackTrace();
		}
		Log_d(LOG_TAG, "isВремяСпать---006 " + значение);

		return значение;
	}

	/**
	 * Проверить, находится ли текущее время в промежутке
	 */
	public static boolean находитьсяВпромежктке(final String dateStart, final String dateStop, final String pattern) {
		Log_d(LOG_TAG, ""
				+ "находитьсяВпромежктке---000 "
				+ "startTime=" + dateStart
				+ " endTime=" + dateStop);

		final SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);

		boolean значение = false;
		try {

			final long nowMillisecond = System.currentTimeMillis();

			final long nowSecond = nowMillisecond / 1000;
			long stopSecond;
			long startSecond;

			// No bounds at all means always inside; an end given without a start counts as
			// outside.
			if (dateStart == null) {
				if (dateStop == null) {
					return true;

				} else {
					return false;
				}
			}

			// Full instants are compared to the second, unlike isВремяСпать, which can compare
			// times of day.
			Date oldDate = dateFormat.parse(dateStart);
			startSecond = oldDate.getTime() / 1000;

			if (dateStop == null) {
				// задано только начало промежутка

				if (nowSecond > startSecond) {
					значение = true;
				}

			} else {
				oldDate = dateFormat.parse(dateStop);
				stopSecond = oldDate.getTime() / 1000;

				Log_d(LOG_TAG, ""
						+ "находитьсяВпромежктке---001 "
						+ startSecond
						+ " " + nowSecond
						+ " " + stopSecond
						+ "");

				// Both ends are exclusive, and a stop before the start can never match.
				if ((nowSecond > startSecond) && (nowSecond < stopSecond)) {
					Log_d(LOG_TAG, ""
							+ "находитьсяВпромежктке---002 "
							+ "");

					значение = true;
				}

			}
		} catch (final ParseException e) {
			// A bound that does not match the pattern gives false.
			Log_d(LOG_TAG, ""
					+ "находитьсяВпромежктке---002 ERROR "
					+ e);

			e.printStackTrace();
		}
		Log_d(LOG_TAG,
				"находитьсяВпромежктке---003 "
						+ значение);

		return значение;
	}

	public static void Log_d(final String tag, final String message) {
		// Everything is logged under LOG_TAG, with the tag repeated at the start of the message.
		Log.d(LOG_TAG, LOG_TAG + " " + message);
	}

}
