/*
 * Helpers for lists of ToolV1Dto that treat the tool with id 19 as the "no tool" entry. getNoTool
 * finds that entry or builds it from a string resource. getTools removes it when other tools
 * exist, keeps only tools accepted by WorkoutResourceUtil, and puts it back if nothing remains.
 * getFirstVoucher skips it when looking for a voucher.
 */
package de.beltelio.app.beltelio.util.helper;

import android.content.res.Resources;

import com.beltelio.presentation.app.App;
import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.util.resources.WorkoutResourceUtil;

import beltelio.rest.dto.v1.tool.ToolV1Dto;
import beltelio.rest.dto.v1.tool.ToolVoucherV1Dto;

import java.util.ArrayList;
import java.util.List;

public class ToolsHelper {
    private ToolsHelper() {
    }

    public static boolean isNoTool(ToolV1Dto toolDto) {
        if (toolDto == null) {
            // A null tool counts as not the "no tool" entry. A non-null tool must have a non-null
            // id.
            return false;
        }
        return toolDto.getId().equals(19L);
    }

    /**
     * Searches for tool with id = 19, and if not found creates default and return it
     */
    public static ToolV1Dto getNoTool(List<ToolV1Dto> toolDtos) {
        if (toolDtos != null) {
            for (ToolV1Dto toolDto : toolDtos) {
                if (toolDto.getId().equals(19L)) {
                    return toolDto;
                }
            }
        }
        Resources r = App.getContext().getResources();
        // Falls back to a new DTO with only the id and the name from the string resource.
        return ToolV1Dto.builder().withId(19L).withName(r.getString(R.string.resourceutil_tool_19)).build();
    }

    public static List<ToolV1Dto> getTools(List<ToolV1Dto> toolDtos) {
        ToolV1Dto noTool = getNoTool(toolDtos);
        WorkoutResourceUtil workoutResourceUtil = WorkoutResourceUtil.newInstance();

        // Remove 'no tool' from list if another tool is in the list
        if (toolDtos != null && toolDtos.size() > 1) {
            // Changes the caller's list by removing the entry equal to noTool. It runs only when
            // the list has more than one entry.
            toolDtos.remove(noTool);
        }

        // Filter for 'tools' only
        List<ToolV1Dto> transformedToolDtos = new ArrayList<>();
        if (toolDtos != null) {
            for (ToolV1Dto tool : toolDtos) {
                if (workoutResourceUtil.isToolTitle(tool)) {
                    transformedToolDtos.add(tool);
                }
            }
        }

        // Example: [19, 5] where 5 passes isToolTitle gives [5]. If 5 fails the check, the result
        // is [noTool].
        if (transformedToolDtos.size() == 0) {
            transformedToolDtos.add(noTool);
        }

        return transformedToolDtos;
    }

    public static ToolVoucherV1Dto getFirstVoucher(List<ToolV1Dto> toolDtos) {
        if (toolDtos == null) {
            return null;
        }
        for (ToolV1Dto toolDto : toolDtos) {
            // Null entries and the "no tool" entry are skipped, and the first voucher found in
            // list order is returned.
            if (toolDto == null || toolDto.getId().equals(19L)) {
                continue;
            }
            if (toolDto.getVoucher() != null) {
                return toolDto.getVoucher();
            }
        }
        return null;
    }
}
