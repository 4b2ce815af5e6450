/*
 * Empty model for the answer-card screen; it makes no requests.
 */
package com.nj.baijiayun.module_exam.mvp.model;

import com.nj.baijiayun.module_exam.mvp.contract.AnswerCardContract;

public class AnswerCardModel implements AnswerCardContract.Model{
}
