/*
 * Parses and evaluates the small expression language used by event scripts and writes results into
 * the VariableStore singleton. Boolean text uses & for and, @ for or, ! for not and the
 * comparisons >, <, = and ~ (not equal); integer text uses +, -, *, /, % with ^ as unary minus,
 * and both nest with parentheses. setBool, setInt and setString split "name=value", evaluate the
 * value and store it, while subclasses supply dispatch and may override canTrigger and onInit for
 * EventManager.
 */
package com.fennetec;

import com.sg.a.a.screen.TextUtils;

import java.util.regex.Pattern;

// 表达式求值与脚本变量赋值的基类
public abstract class ExprEvaluator {

	/**
	 * Both flags are static scratch shared by every call; each pass of evaluateLogic or
	 * evaluateArithmetic resets its flag and reads it before recursing, because nested calls
	 * overwrite it.
	 */
	private static boolean negatedGroup = false;
	private static boolean negatedValue = false;

	private static final Pattern boolOperatorPattern = Pattern
			.compile("[@&><=!()~]");

	private static final Pattern arithOperatorPattern = Pattern
			.compile("[^()+-/*///%]");


	/**
	 * Spaces are removed first, so "a & b" reads as "a&b"; text with no boolean operator is read
	 * only as a literal true or false.
	 */
	public static boolean evaluateBool(String boolExpr) {
		boolExpr = stripSpaces(boolExpr);
		return containsOperator(boolExpr, boolean.class) ? evaluateLogic(boolExpr) : parseBool(boolExpr);
	}

	public static int evaluateInt(String arithExpr) {
		arithExpr = stripSpaces(arithExpr);
		return containsOperator(arithExpr, int.class) ? evaluateArithmetic(arithExpr) : parseIntOrVariable(arithExpr);
	}

	private static boolean containsOperator(String expr, Class<?> clazz) {
		if (clazz == int.class) {
			return arithOperatorPattern.matcher(expr).find();
		}

		return boolOperatorPattern.matcher(expr).find();
	}

    // 事件执行完成后调用，供子类覆写
	protected void onInit() {

	}

	//命令对象绑定对应的函数，供子类实现。**/
	protected abstract void dispatch(Object env, ScriptStatement statement);


    //能否触发命令块
	protected boolean canTrigger(ScriptRunner event) {
		// This default lets every untriggered event start on its first update.
		return true;
	}

    //根据表达式设置bool变量
	public static void setBool(String expr) {
		String[] parts = splitAssignment(expr);
		if (parts == null) {
			return;
		}

		String varKey = parts[0];
		String varValue = parts[1];
		String expression = varValue;
		boolean result = false;
		if (varValue.indexOf(",") == -1) {
			result = evaluateBool(expression);
		} else {
			// bool类型的数组赋值
			String[] boolArrayValues = TextUtils.split(expression, ",");

			// bool的数组取值
			short[] bools = new short[boolArrayValues.length - 1];
			// Entry 0 is the start index, so n comma-separated items fill n-1 slots, each parsed
			// as a literal short.
			for (int i = 0, size = bools.length; i < size; ++i) {
				bools[i] = Short.parseShort(boolArrayValues[i + 1]);
			}

			// 数组索引: "flags=3,1,0" sets flags[3] to 1 and flags[4] to 0.
			int index = Integer.parseInt(boolArrayValues[0]);
			VariableStore var = VariableStore.getInstance();
			if (var == null) {
				System.err.println("get variable instance is null  (getBoolEX)");
			} else {
				for (int i = 0; i < bools.length; ++i) {
					var.setIndexedValue(varKey.trim(), index + i, bools[i]);
				}
			}
			return;
		}

		// A bool is stored as 1 or 0, so scripts read it back with a comparison such as "flag=1".
		VariableStore var = VariableStore.getInstance();
		if (var == null) {
			System.err.println("get variable instance is null  (setBool)");
		} else {
		      varKey = varKey.trim();
		      // A key such as "flags[2]" writes one array slot, and its index must be a literal
		      // number.
		      String[] arr = parseArrayRef(varKey);
		      if (arr == null) {
		    	  var.setValue(varKey, result ? 1 : 0);
		      } else {
		    	  var.setIndexedValue(arr[0], Integer.parseInt(arr[1]), result ? 1 : 0);
		      }
		}
	}

	public static void setString(String expr) {
		String[] parts = splitAssignment(expr);
		if (parts == null) {
			return;
		}

		String varKey = parts[0];
		String varValue = parts[1];

		String result = "";
		VariableStore var = VariableStore.getInstance();
		if (var == null) {
			System.err.println("get variable instance is null  (setString)");
		} else {
		      varKey = varKey.trim();

		      // Placeholders in the value are expanded once, here, so the stored string keeps the
		      // values they had at this moment.
		      result = expandTemplate(varValue);
		      var.setString(varKey, result);
		}
	}

	public static void setInt(String expr) {
		String[] parts = splitAssignment(expr);
		if (parts == null) {
			return;
		}

		String varKey = parts[0];
		String varValue = parts[1];


		// For example "hp[2]=5+1" stores 6 in slot 2 of hp.
		int result = evaluateInt(varValue);
		VariableStore var = VariableStore.getInstance();
		if (var == null) {
			System.err.println("get variable instance is null  (setIntValue)");
		} else {
			varKey = varKey.trim();
			String[] arr = parseArrayRef(varKey);
			if (arr == null) {
				var.setValue(varKey, result);
			} else {
				var.setIndexedValue(arr[0], Integer.parseInt(arr[1]), result);
			}
		}
	}

	/**
	 * Returns the text before and after '='; with fewer than two parts it logs and returns null,
	 * and each setter then returns without writing.
	 */
	private static String[] splitAssignment(String expr) {
		String[] parts = TextUtils.split(expr, "=");
		if (parts.length < 2) {
			System.err.println("invalid expression (getExpArray) " + expr);
			return null;
		}

		return parts;
	}

	private static boolean parseBool(String val) {
		boolean result = false;
		VariableStore var = VariableStore.getInstance();
		if (var == null) {
			System.err.println("get variable instance is null  (parseBool)");
		} else {
			val = val.trim();

			// Only "true" or "false" in any letter case counts; any other text, including a
			// variable name, gives false, and so does every value when no VariableStore exists.
			if (val.toLowerCase().equals("true") || val.toLowerCase().equals("false")) {
				result = Boolean.parseBoolean(val);
			} else {
				result = false;
			}
		}

		return result;
	}

	private static String resolveString(String str) {
		String result = "";
		VariableStore var = VariableStore.getInstance();
		if (var == null) {
			System.err.println("get variable instance is null  (getString)");
			result = expandTemplate(str);
		} else {

			// A missing string variable yields null here, which expandTemplate turns into an empty
			// string; without a store the name itself is expanded.
			str = var.getString(str);
			result = expandTemplate(str);
		}

		return result;
	}


	private static int parseIntOrVariable(String val) {
		// Integer.MAX_VALUE is returned when the text is not a number and no VariableStore exists.
		int result = Integer.MAX_VALUE;
		val = val.trim();

		try {
			result = Integer.parseInt(val);
		} catch (NumberFormatException nfe) {
			String[] arr = parseArrayRef(val);
			if (arr != null) {
				String key = arr[0];
				// The array index must itself be a literal, so "a[i]" throws NumberFormatException
				// out of this method.
				final int index = Integer.parseInt(arr[1]);
				VariableStore var = VariableStore.getInstance();
				if (var == null) {
					System.err
							.println("get variable instance is null  (getArrayValue)");

				} else {
					result = var.getIndexedValue(key, index);
				}
			} else {
				VariableStore var = VariableStore.getInstance();
				if (var == null) {
					System.err
							.println("get variable instance is null  (parseInt)");
				} else {
					result = var.getValue(val);
				}
			}
		}

		return result;
	}

	private static String[] parseArrayRef(String expr) {
		// 数组形如fool[2],则返回[0]=fool,[1]=2(索引的字符串)
		String[] arr = null;
		int index = expr.indexOf("[");

		if (index == -1) {
			return null;
		}

		arr = new String[2];
		arr[0] = expr.substring(0, index);
		// Text after ']' is dropped, and a missing ']' makes substring throw.
		arr[1] = expr.substring(index + 1, expr.indexOf("]"));
		return arr;
	}

	/**
	 * Copies the text and replaces each "<type name>" with its value, so "HP <int hp>" becomes "HP
	 * 7" when hp is 7. An unknown type logs an error and drops the placeholder, as is any text
	 * after an unclosed '<'.
	 */
	private static String expandTemplate(String str) {

		if (str == null) {
			return "";
		}

		StringBuffer sb = new StringBuffer();
		boolean normal = true;
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < str.length(); ++i) {
			final char c = str.charAt(i);
			if (c == '<') {
				normal = false;
			} else if (c == '>') {
				String[] arr = TextUtils.split(buf.toString(), " ");
				if (arr[0].equals("int")) {
					sb.append(parseIntOrVariable(arr[1]));
				} else if (arr[0].equals("bool")) {
					sb.append(evaluateBool(arr[1]));
				} else if (arr[0].equals("str") || arr[0].equals("string")) {
					sb.append(resolveString(arr[1]));
				} else {
					System.err.println("无效的类型 ： " + arr[0]);
				}
				buf = new StringBuffer();
				normal = true;
			} else if (normal) {
				sb.append(c);
			} else {
				buf.append(c);
			}
		}

		return sb.toString();
	}

	/**
	 * Splits at the last of >, <, = or ~ and compares both sides as integers, so "hp>3" tests
	 * evaluateArithmetic("hp") > 3. With none of them, the text is a literal bool; if it holds
	 * '!', everything after its first character is read as a literal and negated.
	 */
	private static boolean evaluateCompare(String val) {
		boolean result = true;
		int co = -1;

		for (int i = 0; i < val.length(); ++i) {
			final char c = val.charAt(i);
			if (c == '>') {
				co = i;
			} else if (c == '<') {
				co = i;
			} else if (c == '=') {
				co = i;
			} else if (c == '~') {
				co = i;
			}
		}

		if (co == -1) {
			// 考虑只是单存的判断是否为真
			if (val.indexOf('!') != -1) {
				// 有反的情况
				boolean parse = parseBool(val.substring(1, val.length()));
				if (parse) {
					result = false;
				} else {
					result = true;
				}
			} else {
				result = parseBool(val);
			}

			return result;
		}

		String exp1 = val.substring(0, co);
		String exp2 = val.substring(co + 1, val.length());
		final char s = val.charAt(co);
		switch (s) {
		case '>':
			result = evaluateArithmetic(exp1) > evaluateArithmetic(exp2);
			break;
		case '<':
			result = evaluateArithmetic(exp1) < evaluateArithmetic(exp2);
			break;
		case '=':
			result = evaluateArithmetic(exp1) == evaluateArithmetic(exp2);
			break;
		case '~':
			result = evaluateArithmetic(exp1) != evaluateArithmetic(exp2);
			break;

		default:
			result = false;
			break;
		}

		return result;
	}

	private static String stripSpaces(String expr) {
		return expr.replaceAll(" ", "");
	}

	/**
	 * Splits at the first top-level & or @, so both operators share one precedence and group to
	 * the right: "a&b@c" is a && (b || c). Both sides are always evaluated before combining.
	 */
	private static boolean evaluateLogic(String expr) {
		boolean v = false;

		final int ostack = 0;
		int backetCount = 0;
		int pos = -1;

		while (true) {
			expr = expr.substring(ostack, expr.length());
			final String passStart = expr;

			negatedGroup = false;

			// 统计开头的'!'个数
			int negCount = 0;
			for (int i = 0; i < expr.length() && expr.charAt(i) == '!' && i == negCount; ++i) {
				negCount++;
			}

			// 判断expr中有没有反
			if (expr.charAt(negCount) == '(') {

				// 下个字符
				int ss = negCount + 1;
				int count = 1;
				for (; ss < expr.length(); ++ss) {
					// 防止(a or b)等(&& !)这样
					final char c = expr.charAt(ss);
					if (c == '(') {
						count++;
					} else if (c == ')') {
						count--;
					}

					// A closing match before the last character, as in "(a)&(b)", means the
					// parentheses do not wrap the whole text.
					if (count == 0 && ss < expr.length() - 1) {
						break;
					}
				}

				// 整个表达式被一对括号包住
				if (ss >= expr.length()) {
					// An odd number of leading '!' keeps the parentheses and returns
					// !evaluateLogic("(...)") below; an even number drops both the marks and the
					// parentheses and loops on the inside. For "!(a&b)" this pass returns the
					// negation of "(a&b)", which in turn reduces to "a&b".
					negatedGroup = negCount % 2 != 0;
					if (negatedGroup) {
						// 去掉！
						expr = expr.substring(negCount, expr.length());
					} else {
						// left in ()
						expr = expr.substring(negCount + 1, expr.length() - 1);
					}
				}
			}

			backetCount = 0;

			pos = -1;
			for (int i = 0; i < expr.length(); ++i) {
				// 找到&&或||
				final char c = expr.charAt(i);
				if (c == '(') {
					backetCount++;
				} else if (c == ')') {
					backetCount--;
				}

				// i > 0 stops an operator in the first position from being used as a split point.
				if (i > 0 && backetCount == 0
						&& (c == '&' || c == '@')) {
					pos = i;
					break;
				}
			}

			if (pos != -1) {
				break;
			}

			// && or || 没有找到
			boolean foundAny = false;
			for (int i = 0; i < expr.length(); ++i) {
				final char c = expr.charAt(i);
				if (c == '&' || c == '@' || c == '(') {
					foundAny = true;
					break;
				}
			}

			// Operators or parentheses are left only because this pass stripped the text, so the
			// loop re-scans the shorter text.
			if (foundAny && !expr.equals(passStart)) {
				if (negatedGroup) {
					return !evaluateLogic(expr);
				}
				continue;
			}

			if (negatedGroup)
				v = !evaluateCompare(expr);
			else
				v = evaluateCompare(expr);
			return v;
		}

		// 分别求解子树
		boolean ev1 = evaluateLogic(expr.substring(ostack, pos));

		final char op = expr.charAt(pos);
		boolean ev2 = evaluateLogic(expr.substring(pos + 1,
				expr.length()));
		switch (op) {
		case '&':
			v = ev1 && ev2;
			break;
		case '@':
			v = ev1 || ev2;
			break;
		}

		return v;
	}

	/**
	 * Splits the same way as evaluateLogic, at the first top-level operator, so none binds
	 * tighter: "2*3+4" gives 2*(3+4)=14 and "10-2-3" gives 10-(2-3)=11. Division or remainder by
	 * zero throws ArithmeticException.
	 */
	private static int evaluateArithmetic(String expr) {
		int v = 0;
		final int ostack = 0;
		int backetCount = 0;
		int pos = -1;
		while (true) {
			expr = expr.substring(ostack, expr.length());
			final String passStart = expr;

			negatedValue = false;
			int negCount = 0;
			for (int i = 0; i < expr.length() && expr.charAt(i) == '^' && i == negCount; ++i) {
				negCount++;
				negatedValue = true;
			}

			if (expr.charAt(negCount) == '(') {
				int ss = negCount + 1;
				int levelCount = 1;
				for (; ss < expr.length(); ++ss) {
					if (expr.charAt(ss) == '(') {
						levelCount++;
					} else if (expr.charAt(ss) == ')') {
						levelCount--;
					}

					if (levelCount == 0 && ss < expr.length() - 1) {
						break;
					}
				}

				// 整个表达式被一对括号包住
				if (ss >= expr.length()) {
					if (negatedValue) {
						expr = expr.substring(negCount, expr.length());
					} else {
						expr = expr.substring(negCount + 1, expr.length() - 1);
					}
				}
			} else if (negatedValue) {
				expr = expr.substring(negCount, expr.length());
			}

			backetCount = 0;
			pos = -1;
			for (int i = 0; i < expr.length(); ++i) {
				switch (expr.charAt(i)) {
				case '(':
					backetCount++;
					break;
				case ')':
					backetCount--;
					break;
				case '+':
				case '-':
				case '*':
				case '/':
				case '%':
					if (backetCount == 0) {
						pos = i;
					}
					break;
				}

				if (pos != -1)
					break;
			}

			if (pos != -1) {
				// A stripped leading '^' belongs to the first operand only.
				if (negatedValue && !expr.equals(passStart)) {
					// For "^2+3" the split goes back to the original text, giving
					// evaluateArithmetic("^2") + 3 = -2 + 3 = 1.
					expr = passStart;
					pos += negCount;
				}
				break;
			}

			// 运算符没找到
			boolean foundAny = false;
			for (int i = 0; i < expr.length(); ++i) {
				final char c = expr.charAt(i);

				if (c == '+' || c == '-' || c == '*' || c == '/' || c == '%'
						|| c == '^' || c == '(') {
					foundAny = true;
					break;
				}
			}

			// Reached with a single operand, possibly "^x" with its marks stripped, which is read
			// as a literal or a variable.
			if (!foundAny || (!negatedValue && expr.equals(passStart))) {
				// 无子树
				if (negatedValue)
					v = -parseIntOrVariable(expr);
				else
					v = parseIntOrVariable(expr);

				return v;
			}
			
			// Here the '^' applied to a whole parenthesised group, so "^(2+3)" returns -5.
			if (negatedValue) {
				//负数
				return -(evaluateArithmetic(expr));
			}
		}

		// 分别遍历左右子树

		final int ev1 = evaluateArithmetic(expr.substring(ostack, pos));

		final char op = expr.charAt(pos);
		final int ev2 = evaluateArithmetic(expr.substring(pos + 1,
				expr.length()));
		switch (op) {
		case '+':
			v = ev1 + ev2;
			break;
		case '-':
			v = ev1 - ev2;
			break;
		case '*':
			v = ev1 * ev2;
			break;
		case '/':
			v = ev1 / ev2;
			break;
		case '%':
			v = ev1 % ev2;
			break;
		}

		return v;
	}
}
