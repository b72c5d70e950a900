package com.evtetra.support;

import java.util.HashMap;

public class PasswordStrengthAnalyzer {
	
	
	/**
	 * Returns -1 for any character that is neither a letter nor a digit, -2 when there are no
	 * digits (including an empty string), and -3 when digits are present but no letters. Otherwise
	 * it returns 2 for mixed case, 1 for single case, and 0 for a weak pattern.
	 */
	public static int getStrength(String s) {
		int strength = 0;
		HashMap<Character, Integer> charRepetitionMap = new HashMap<Character, Integer>();
		
		int length = s.length();
		
		//Logic to get frequency of each character present in the password
		for(int i=0; i<length; i++) {
			char ch = s.charAt(i);			
			
			if(charRepetitionMap.containsKey(ch)) {
				int currentCount = charRepetitionMap.get(ch);
				charRepetitionMap.put(ch, ++currentCount);
			} else {
				charRepetitionMap.put(ch, 1);
			}
		}
		
		int digits = 0;
		int alphas = 0;
		int alphaUpperCaseCount = 0;
		int alphaLowerCaseCount = 0;
		
		int repeatedCharCount = 0;
		
		for(Character c : charRepetitionMap.keySet()) {
			int charRepetitionCount = charRepetitionMap.get(c);
			
			// Any character occurring three or more times anywhere forces 0, e.g. "a1ba2a".
			if(charRepetitionCount > 2) {
				repeatedCharCount++;
			}
			
			//Logic for different types of characters
			if(Character.isDigit(c)) {
				digits++;
			} else if(Character.isLetter(c)) {
				if(Character.isUpperCase(c)) {
					alphaUpperCaseCount ++;
				} else {
					alphaLowerCaseCount ++;
				}
				alphas++;					
			} else {
				return -1; // Special Characters are not allowed
			}
		}
		
		if (digits>0 && alphas>0) { // Both digits and characters are present
			if(repeatedCharCount>0) { // One or more chars are repeated on multiple positions
				strength = 0;
			}else if(alphaUpperCaseCount>0 && alphaLowerCaseCount>0) { //One or more uppercase and lowercase exists
				strength = 2;
			} else {
				strength = 1;
			}
		} else if(digits==0){
			return -2; // Numbers are absent
		} else if(alphas==0) {
			return -3; // Alphabet characters are absent
		}
		
		//Logic for restricting three or more continuous same characters
		
		String norm = "abcdefghijklmnopqrstuvwxyz";
		// Besides 012 through 789, this also matches "890".
		String nums = "01234567890";
		
		StringBuffer sb = new StringBuffer("");
		char prev = 0;
		int identicalCharCount = 1;
		
		//For each character during loop execution , appending it to string buffer to get 3 chars continuous
		for(int i=0; i<length; i++) {
			char ch = s.charAt(i);
			sb.append(ch);
						
			if(ch==prev) {
				identicalCharCount++;
			} else {
				identicalCharCount = 1;
			}
			
			if(identicalCharCount>=3) {
				strength = 0;
			}
			
			prev = ch;
			
			if(sb.length()==3) {
				// The window holds the last three characters. Only ascending lowercase runs match,
				// so "ABC" and "cba" pass.
				if(norm.contains(sb.subSequence(0, 3))) { // Check for abc, bcd, cde etc.
					strength = 0;
				}
				else if(nums.contains(sb.subSequence(0, 3))) { // check for 123, 456, 789 etc.
					strength = 0;
				}
				
				// Keeps the last two characters so the next append forms the next window.
				sb = new StringBuffer(sb.substring(1));
			}
		}
		
		return strength;
	}
}
